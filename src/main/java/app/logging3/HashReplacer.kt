/*
 * Rewrites one regex match that contains "?": it keeps the text before the first "?", then adds an
 * asterisk and the hex digest of the whole match. Matches without "?" come back unchanged.
 */
package app.logging3

import java.security.MessageDigest

class HashReplacer(val hasher:LogConfig) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult:MatchResult):CharSequence {
        var text = matchResult.value
        var parts = text.split("?", limit = 2)
        if (parts.size >= 2) {
            val hash = hasher.digest.let {
                d ->
                d.update( text.toByteArray(Charsets.UTF_8) )
                d.digest()
            }.joinToString("", transform = ByteToHex.instance)
            text = "${parts[0]}*$hash"
        }
        return text;
    }
}
