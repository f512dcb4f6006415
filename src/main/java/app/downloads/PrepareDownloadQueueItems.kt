/*
 * Turns a list of download tags into download queue items, building one item per tag concurrently
 * inside a single coroutine scope. Each builder looks up track info for the tag's track, passing
 * true when the release type is e-book, and unwraps the result through getOrThrow with
 * DataSourceException. For e-books it also saves the track's mime type, or only logs a warning
 * when the mime type is null. Each item pairs the track's url with its tag.
 */
package app.downloads

import logging.logWarning
import app.model.DownloadTag
import app.model.ReleaseType
import result.getOrThrow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class PrepareDownloadQueueItems(
    private val userId: String,
    private val releases: List<DownloadTag>,
    private val controller: BeatDownloadController,
    private val appId: ReleaseType
) {
    suspend fun prepare(): List<DownloadQueueItem> {
        return coroutineScope {
            // awaitAll returns items in input order; if any build throws, coroutineScope cancels
            // the remaining builds and prepare rethrows.
            releases.map { release ->
                async {
                    DownloadQueueItemBuilder(controller, userId, release, appId).build(this)
                }
            }.awaitAll()
        }
    }

    private class DownloadQueueItemBuilder(
        private val controller: BeatDownloadController,
        private val userId: String,
        private val withLabelRelease: DownloadTag,
        private val appId: ReleaseType
    ) {
        suspend fun build(scope: CoroutineScope): DownloadQueueItem {
            val trackInfo = controller.storage
                .getTrackInfo(appId == ReleaseType.E_BOOK, userId, withLabelRelease.trackId)
                .getOrThrow(BeatDownloadController::DataSourceException)

            // E-books also store the mime type of the downloaded file
            if (appId == ReleaseType.E_BOOK) {
                val mimeType = trackInfo.mimeType
                if (mimeType == null) {
                    // A missing mime type does not stop the build; the queue item is still
                    // returned.
                    scope.logWarning(MimeTypeNullMessage)
                } else {
                    controller.releaseApi.saveTrackMimeType(withLabelRelease.trackId, mimeType)
                }
            }
            return DownloadQueueItem(trackInfo.url, withLabelRelease)
        }

        private object MimeTypeNullMessage : () -> String {
            override fun invoke(): String = "Mime type is null"
        }
    }

}
