/*
 * Implements Downloader by passing listener and lookup calls straight to the DownloadStore and
 * starting transfers through the DownloadHandler. Cancel and pause share one path: the stored
 * record is removed first, and a flag is written into the handler's activeDownloads map only when
 * that removal succeeded. The flag's value tells the two interruptions apart, true for cancel and
 * false for pause. The download method checks the URL before anything else touches the store or
 * the handler.
 */
package app.download

import downloader.DownloadListener
import downloader.Downloader
import app.instance.ReaderUtils
import cipher.Writer
import app.providers.UrlValidator
import java.io.File

internal class DownloadManager(
    private val downloadHandler: DownloadHandler,
    private val downloadStateDispatcher: DownloadStore,
    private val urlValidator: UrlValidator,
) : Downloader {

    override fun getPendingDownloadIds(): Collection<String> = downloadStateDispatcher.getPendingDownloadIds()
    override fun addDownloadListener(downloadListener: DownloadListener) { downloadStateDispatcher.addDownloadListener(downloadListener) }
    override fun removeDownloadListener(downloadListener: DownloadListener) { downloadStateDispatcher.removeDownloadListener(downloadListener) }
    override fun getDownload(url: String) = downloadStateDispatcher.getDownload(url)

    override fun cancel(downloadId: String) {
        // A false result means no record existed for this id, so nothing is flagged and only a
        // warning is logged.
        if (downloadStateDispatcher.deleteDownload(downloadId)) {
            ReaderUtils.logDebug(downloadHandler) { "Adding pending cancel for $downloadId" }
            // Indicate that download being cancelled.
            downloadHandler.activeDownloads[downloadId] = true
        } else {
            ReaderUtils.logWarn(this) { "No active download for $downloadId, cancel skipped" }
        }
    }

    override fun pause(downloadId: String) {
        if (downloadStateDispatcher.deleteDownload(downloadId)) {
            ReaderUtils.logDebug(downloadHandler) { "Adding pending pause for $downloadId" }
            // Indicate that download being paused.
            downloadHandler.activeDownloads[downloadId] = false
        } else {
            ReaderUtils.logWarn(this) { "No active download for $downloadId, pause skipped" }
        }
    }

    override suspend fun download(url: String, destinationFile: File, callback: Writer.Factory?, extra: Any?) {
        // Invalid URLs fail fast with IllegalArgumentException, before the store is consulted or
        // the handler is called.
        if (!urlValidator.isValid(url)) {
            throw IllegalArgumentException("Invalid or unsupported URL format")
        }
        if (downloadStateDispatcher.deleteDownload(url)) {
            ReaderUtils.logWarn(this) { "Download of $url is already active" }
            return
        }
        downloadHandler.download(url, destinationFile, callback, extra)
    }
}
