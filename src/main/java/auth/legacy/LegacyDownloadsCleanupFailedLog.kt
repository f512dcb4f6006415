/*
 * Supplies the fixed log message for a failed legacy downloads cleanup.
 */
package auth.legacy

object LegacyDownloadsCleanupFailedLog : () -> Any? {

    override fun invoke(): Any = "Unable to cleanup legacy downloads"
}
