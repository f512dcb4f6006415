/*
 * Supplies the fixed log message for a failed cleanup of legacy default preferences.
 */
package auth.legacy

object LegacyPreferencesCleanupFailedLog : () -> Any? {
    override fun invoke(): Any = "Unable to cleanup legacy default preferences"
}
