/*
 * Builds the log message for legacy preferences that failed deletion, including their name.
 */
package auth.legacy

class LegacyPreferencesDeletionFailedLog(
    private val name: String,
) : () -> Any? {

    override fun invoke(): Any = "Unable to delete legacy preferences $name"
}
