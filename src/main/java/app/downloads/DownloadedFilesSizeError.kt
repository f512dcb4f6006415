/*
 * Singleton no-argument function returning a constant message about downloaded file sizes.
 */
package app.downloads

object DownloadedFilesSizeError : () -> String {
    override fun invoke(): String = "Unable to get downloaded release files size"
}
