package app.logging3

import java.security.MessageDigest

/**
 * What the file log hides: web addresses are written as they are up to their query, which is
 * replaced by a SHA-256 hash of the whole address (see HashReplacer).
 */
class LogConfig {
    /** One digest per logger; XLogLogger formats its records on one thread. */
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")

    companion object {
        @JvmField
        val pattern = Regex("""https?://\S+""")
    }
}
