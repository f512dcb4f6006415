/*
 * Receives downloader callbacks and turns them into changes to the dispatcher's shared state.
 * Callbacks whose item is not a `DownloadTag` are ignored. Progress rewrites the nested percentage
 * map. Finishing starts a one-time removal per release, while cancel and pause drop the release's
 * progress and forward the action to the download controller inside the dispatcher's scope.
 */
package app.downloads

import app.model.DownloadTag
import downloader.DownloadEventListener
import app.model.DownloadFailureReason
import kotlinx.coroutines.launch
import app.domain.cancelDownload

class DownloaderListener(
    private val dispatcher: DownloadProgressDispatcher,
) : DownloadEventListener {
    override fun onDownloadQueued(url: String) {}

    override fun onDownloadProgress(
        url: String,
        itemId: Any?,
        percentage: Int,
        bytesDownloaded: Long,
        bytesTotal: Long,
    ) {
        (itemId as? DownloadTag)?.let { tag ->
            // Make a copy of the nested release map as well as the top-level.
            dispatcher.progressState.value =
                if (dispatcher.progressState.value.isEmpty()) {
                    mapOf(
                        tag.releaseId to mapOf(tag.trackId to percentage),
                    )
                } else {
                    // For example, state `{r1: {t1: 40}}` with `r1`/`t2` at 55 becomes `{r1: {t1:
                    // 40, t2: 55}}`.
                    val releaseMap = dispatcher
                        .progressState
                        .value[tag.releaseId]
                        ?.toMutableMap()
                        ?: mutableMapOf()
                    releaseMap[tag.trackId] = percentage
                    dispatcher.progressState.value
                        .toMutableMap()
                        .also { map ->
                            map[tag.releaseId] = releaseMap
                        }
                }
        }
    }

    override fun onDownloadFailed(
        url: String,
        itemId: Any?,
        failureReason: DownloadFailureReason,
        cause: Throwable,
    ) {
        logFailure(url, failureReason, cause)
    }

    fun logFailure(
        url: String,
        failureReason: DownloadFailureReason,
        cause: Throwable,
    ) {
    }

    override fun onFinishDownloadingItemFromUrl(
        itemId: Any?,
        url: String,
    ) {
        (itemId as? DownloadTag)?.let { tag ->
            // Handle the completion of each release only once.
            if (!dispatcher.pendingReleases.contains(tag.releaseId)) {
                // The mark is set before launching, so more finished tracks of the same release do
                // not launch another removal.
                dispatcher.pendingReleases.add(tag.releaseId)
                dispatcher.scope.launch {
                    dispatcher.removeDownload(tag.releaseId)
                }
            }
        }
    }

    override fun onCancelDownloadItemFromUrl(
        itemId: Any?,
        url: String,
    ) {
        (itemId as? DownloadTag)?.let { tag ->
            // Download cancelled: clear the release's progress and cancel it in the controller.
            dispatcher.scope.launch {
                dispatcher.clearReleaseProgress(tag.releaseId)
                // `downloadController` is a `dagger.Lazy`, so the controller is obtained at the
                // first cancel or pause.
                dispatcher.downloadController.get().cancelDownload(tag.releaseId)
            }
        }
    }

    override fun onPauseDownloadItemFromUrl(itemId: Any?, url: String) {
        (itemId as? DownloadTag)?.let { tag ->
            dispatcher.scope.launch {
                // Unlike `clearReleaseProgress`, this keeps the cached completed-track count in
                // `downloadIds`.
                dispatcher.progressState.value =
                    dispatcher.progressState.value
                        .toMutableMap()
                        .apply {
                            remove(tag.releaseId)
                        }.toMap()

                dispatcher.downloadController.get().pauseDownload(tag.releaseId)
            }
        }
    }
}
