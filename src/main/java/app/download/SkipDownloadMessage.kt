/*
 * Returns the fixed log text reporting that a download is skipped.
 */
package app.download

internal object SkipDownloadMessage : () -> Any? {
    override fun invoke() = "Skipping download"
}
