package downloader

import app.model.DownloadFailureReason

/**
 * Hears what happens to the downloads of a [Downloader], each by its url and the tag (item id) it
 * was started with.
 */
interface DownloadEventListener {
    fun onDownloadQueued(url: String)

    fun onDownloadProgress(url: String, itemId: Any?, percentage: Int, bytesDownloaded: Long, bytesTotal: Long)

    fun onDownloadFailed(url: String, itemId: Any?, failureReason: DownloadFailureReason, cause: Throwable)

    fun onFinishDownloadingItemFromUrl(itemId: Any?, url: String)

    fun onCancelDownloadItemFromUrl(itemId: Any?, url: String)

    fun onPauseDownloadItemFromUrl(itemId: Any?, url: String)
}
