/*
 * Returns the fixed log text reporting that an earlier partial download is being resumed.
 */
package app.download

internal object ContinuingDownloadMessage : () -> Any? {
    override fun invoke() = "Continuing download"
}
