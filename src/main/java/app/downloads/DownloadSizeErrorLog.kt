/*
 * Lazily supplies a fixed message about failing to size all downloaded releases.
 */
package app.downloads

object DownloadSizeErrorLog : () -> Any? {
    override fun invoke(): Any? {
        return "Error getting size of all downloaded releases"
    }
}
