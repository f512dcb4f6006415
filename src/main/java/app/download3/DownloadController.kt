package app.download3

import app.model.DownloadStatus
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * Downloads of whole releases for offline use, as the app's screens and interactors drive them
 * (implemented by app.downloads.DefaultDownloadController).
 */
interface DownloadController {
    /** Download progress in percent per track id, per release id. */
    val downloadProgress: Flow<Map<String, Int>>

    suspend fun download(releaseId: String): Result<Unit>

    suspend fun cancelAndRemoveDownload(releaseId: String): Result<Unit>

    suspend fun pauseActiveDownloadsIfAny()

    suspend fun resumeActiveDownloadsIfAny()

    suspend fun cancelAllDownloads()

    suspend fun removeRelease(releaseId: String): Result<Unit>

    suspend fun removeTrackFiles(releaseId: String)

    suspend fun removeUserDownloads(userId: String?): Result<Unit>

    suspend fun removeFinishedDownloads(): Result<Unit>

    suspend fun removeAllDownloads(): Result<Unit>

    /** Cancels the running downloads and removes every downloaded release, as on sign-out. */
    suspend fun clearDownloads()

    fun observeReleaseDownload(releaseId: String): Flow<DownloadStatus?>

    suspend fun getDownloadStatus(releaseId: String): DownloadStatus?

    fun getReleaseSize(releaseId: String): Long?

    suspend fun getFinishedDownloadedReleasesSize(): Long?

    /** Size in bytes of every downloaded release on the device (the content directory), or null. */
    suspend fun getAllDownloadedReleasesSize(): Long?

    suspend fun setRequiredNetworkType(requireUnmetered: Boolean)
}
