package app.logging3

import java.security.MessageDigest

class HashReplacer(val hasher:LogConfig) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult:MatchResult):CharSequence {
        var u = matchResult.value
        var r = u.split("?", limit = 2)
        // Only matches with a "?" are hashed, and the hash covers the whole match. For example,
        // "a?b" becomes "a*" followed by the hex digest.
        if (r.size >= 2) {
            val h = hasher.digest.let {
                d ->
                d.update( u.toByteArray(Charsets.UTF_8) )
                d.digest()
            }.joinToString("", transform = ByteToHex.instance)
            u = "${r[0]}*$h"
        }
        return u;
    }
}
