package app.downloads

import app.logging.Logger2
import logging.logWarn
import app.model.ReleaseType
import app.release.ReleaseApi
import result.Result
import stream.StreamRepository

/**
 * The calls DefaultDownloadController makes by names its collaborators don't carry; each goes to
 * the member that does that work.
 */
fun DownloadProgressDispatcher.getDownloadProgress() = observeProgress()

fun DownloadProgressDispatcher.clearProgress(releaseId: String) = clearReleaseProgress(releaseId)

/** The download-started event (the tracker sends it from setSource). */
fun Logger2.trackDownloadStarted(releaseId: String) = setSource(releaseId)

/** The stored type of the release. */
suspend fun ReleaseApi.loadRelease(releaseId: String): ReleaseType? = fetchUserState(releaseId)

/**
 * The signed url a track is downloaded from. An e-book's stream is checked for its MIME type, which
 * is kept for the reader; a missing one is only logged and the track is still downloaded.
 */
suspend fun StreamRepository.getTrackUrl(
    userId: String, release: ReleaseType?, trackId: String, records: DownloadStatusSource,
): Result<String> {
    val isEbook = release == ReleaseType.E_BOOK
    return when (val stream = load(isEbook, userId, trackId)) {
        is Result.Success -> {
            if (isEbook) {
                stream.data.type?.let { records.saveTrackMimeType(trackId, it) } ?: logWarn { "Mime type is null" }
            }
            Result.Success(stream.data.url)
        }
        is Result.Error -> stream
    }
}

/** Forgets every stored stream context. */
suspend fun app.data.dao.ReleaseSyncDao.clearAll() {
    deleteAll()
}

/**
 * A track download of the release was paused in the queue. Unlike a cancel (cancelDownload), the
 * partial files stay for the resume and the release keeps its status, so the controller has
 * nothing to remove.
 */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
suspend fun app.domain.DownloadController.pauseDownload(releaseId: String) = Unit
