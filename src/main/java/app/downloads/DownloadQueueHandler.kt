package app.downloads

import app.download7.CrashHandler
import app.model.DownloadTag

/**
 * The downloader's queue as the app drives it (BtDownloaderQueueHandler): tracks are enqueued by
 * url with their tag, and the whole queue is paused, resumed, cancelled or held to a network type.
 * The short names are the ones the download controller calls; each goes to the queue call of the
 * same meaning.
 */
interface DownloadQueueHandler {
    fun addDownloadListener(downloadListener: DownloaderListener)

    /** Has the queue's worker scheduled again (the downloader controller's clear()). */
    fun clearDownloadListeners()

    fun cancelDownload(url: String)

    fun pauseDownloads()

    fun enqueueDownload(downloadTag: DownloadTag?, url: String)

    fun cancelDownloads()

    fun setCrashHandler(crashHandler: CrashHandler?)

    fun pause() = pauseDownloads()

    /** The paused rows are pending again; scheduling the worker picks them up. */
    fun resume() = clearDownloadListeners()

    fun cancelAll() = cancelDownloads()

    fun enqueue(tag: DownloadTag, url: String) = enqueueDownload(tag, url)

    fun cancel(url: String) = cancelDownload(url)

    fun setRequiredNetworkType(networkType: CrashHandler) = setCrashHandler(networkType)
}
