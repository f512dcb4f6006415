package app.download4

import app.downloader.DownloadController

class DownloadQueueInteractor(
    private val controller: DownloadController
) {

    suspend fun cancelDownloads() {
        // Ids are handled one at a time; a throw leaves later ones untouched.
        controller.activeDownloadIds().forEach {
            controller.cancelDownload(it)
        }
    }

    suspend fun pauseDownloads() {
        controller.activeDownloadIds().forEach {
            controller.pauseDownload(it)
        }
    }

}
