/*
 * Mutable progress record for one download, identified by its URL and tag.
 */
package app.download2

internal data class ActiveDownload(
    val url: String,
    val tag: Any?,
    var progress: Int = 0,
    var downloadedSize: Long = 0,
    var totalSize: Long = 0
)
