/*
 * Supplies the fixed warning text that is logged when a download fails with a metered-network
 * error.
 */
package player.ui

internal object DownloadRejectedMessage : () -> String {
    override fun invoke(): String {
        return "Download was rejected due to metered network violation"
    }
}
