package app.downloads

import app.logging.Logger2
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

/** The signed url a track is downloaded from; the stream call needs only the track id. */
suspend fun StreamRepository.getTrackUrl(userId: String, release: ReleaseType?, trackId: String): Result<String> =
    when (val stream = load(false, userId, trackId)) {
        is Result.Success -> Result.Success(stream.data.url)
        is Result.Error -> stream
    }

/** Forgets every stored stream context. */
suspend fun app.data.dao.ReleaseSyncDao.clearAll() {
    deleteAll()
}
