/*
 * Supplies the fixed log message for a failed legacy logs cleanup.
 */
package auth.legacy

object LegacyLogsCleanupFailedLog : () -> Any? {
    override fun invoke(): Any = "Unable to cleanup legacy logs"
}
