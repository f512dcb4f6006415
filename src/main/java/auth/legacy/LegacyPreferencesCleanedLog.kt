/*
 * Supplies the fixed log message for a successful cleanup of legacy preferences.
 */
package auth.legacy

object LegacyPreferencesCleanedLog : () -> Any? {
    override fun invoke(): Any = "Legacy default preferences successfully cleaned up"
}
