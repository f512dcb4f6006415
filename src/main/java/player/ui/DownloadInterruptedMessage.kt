/*
 * Supplies the fixed warning text that is logged when a download is cancelled.
 */
package player.ui

internal object DownloadInterruptedMessage : () -> String {
    override fun invoke(): String {
        return "Download was interrupted by user"
    }
}
