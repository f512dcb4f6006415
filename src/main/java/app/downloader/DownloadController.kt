package app.downloader

import app.log.CustomKeyStore

/**
 * The downloader's request controller (ScheduledDownloader) as the queue interactor calls it: the
 * urls it holds, and cancelling or pausing one of them.
 */
typealias DownloadController = CustomKeyStore

fun DownloadController.activeDownloadIds(): Collection<String> = keys

fun DownloadController.cancelDownload(url: String) {
    removeCustomKey(url)
}

fun DownloadController.pauseDownload(url: String) {
    log(url)
}
