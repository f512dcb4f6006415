/*
 * Returns the fixed log text announcing a fresh download from the beginning.
 */
package app.download

internal object NewDownloadMessage: () -> Any? {
    override fun invoke() = "Beginning new download"
}
