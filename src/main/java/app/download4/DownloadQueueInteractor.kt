/*
 * Applies cancel or pause to each download the controller lists as active, one id at a time.
 */
package app.download4

import app.downloader.DownloadController
import app.downloader.activeDownloadIds
import app.downloader.cancelDownload
import app.downloader.pauseDownload

class DownloadQueueInteractor(
    val controller: DownloadController
) {

    suspend fun cancelDownloads() {
        // The active id list is requested once per call, before the loop starts.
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
