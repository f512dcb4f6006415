/*
 * Builds the log message with a legacy preferences file's name and deletion result.
 */
package auth.legacy

class LegacyPreferencesDeletionLog(
    private val name: String, private val deleted: Boolean,
) : () -> Any? {

    override fun invoke(): Any = "Legacy preferences $name deletion status: $deleted"
}
