package app.download3

import api.UserSyncApi
import app.model.DownloadStatus
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import playback2.PlaybackInteractor
import result.Result

/**
 * The release downloads as the screens drive them: a release is fetched for offline use, its
 * status and progress are observed, and downloads are paused, resumed and removed through
 * [downloadController].
 */
class ReleaseFetcher(
    val downloadController: DownloadController,
    val playbackInteractor: PlaybackInteractor,
    val readerController: UserSyncApi,
    val releaseRepository: ReleaseRepositoryImpl,
    val userIdFlowFactory: UserIdFlowFactory,
) {

    /** Downloads the release; the error tells why it could not start (e.g. a metered network). */
    suspend fun fetchRelease(releaseId: String): Result<Unit> = downloadController.download(releaseId)

    /** Download progress in percent, per release id. */
    fun downloadCounts(): Flow<Map<String, Int>> = downloadController.downloadProgress

    fun observeStatus(releaseId: String): Flow<DownloadStatus?> =
        downloadController.observeReleaseDownload(releaseId)

    /** Picks up the downloads that were left active, e.g. after another sign-in. */
    suspend fun refreshDownloads() = downloadController.resumeActiveDownloadsIfAny()

    /**
     * Removes every downloaded release from the device; playback stops first, as what plays may
     * be one of them.
     */
    suspend fun removeDownloads(): Result<Unit> {
        playbackInteractor.stop()
        return downloadController.removeAllDownloads()
    }

    suspend fun cancelDownloads() = downloadController.cancelAllDownloads()

    suspend fun deleteFinishedReleases(): Result<Unit> = downloadController.removeFinishedDownloads()
}
