package app.download3

import app.download6.DownloadQueueItem
import app.model.DownloadFailureReason
import app.model.DownloadStatus
import app.model.DownloadStatus2
import app.model.DownloadTag
import app.model.TrackUrl
import download.DownloadTarget
import java.io.File
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The downloads as they are recorded: the status of each track download per user, the queue of
 * pending items and the files they are stored in.
 */
interface DownloadStatusSource {
    suspend fun isTrackCompleted(releaseId: String, trackId: String, userId: String?): Boolean

    suspend fun getReleaseTrackInfo(releaseId: String?, trackId: String): List<TrackUrl>

    suspend fun markTrackProcessing(releaseId: String, trackId: String)

    suspend fun getTrackNumbers(releaseId: String?): Map<String, Int>

    suspend fun isReleaseDownloadActive(releaseId: String?, userId: String): Boolean

    suspend fun getFinishedDownloadedReleaseIds(releaseId: String?): List<String>

    suspend fun getDownloadedTrackIds(releaseId: String?): List<String>

    suspend fun markPending(tag: DownloadTag, reason: DownloadFailureReason, attempt: Int)

    suspend fun markFailed(tag: DownloadTag, reason: DownloadFailureReason, attempt: Int)

    /** The download status of a release for the user the flow gives, null while none is recorded. */
    fun observeReleaseDownload(id: String, userId: Flow<String?>): Flow<DownloadStatus?>

    /** Completed tracks of the release among trackIds, for the user; null without a user. */
    suspend fun getCompletedTrackCount(userId: String?, releaseId: String, trackIds: List<String>): Int?

    suspend fun updateDownloadProgress(tag: DownloadTag, reason: DownloadFailureReason)

    suspend fun getReleaseDownloadCount(tag: DownloadTag): Int

    /** Moves the user's download rows from any of the [from] statuses to [to]. */
    suspend fun updateReleaseStatus(userId: String?, from: Array<DownloadStatus2>, to: DownloadStatus2)

    suspend fun addToQueue(list: List<DownloadQueueItem>)

    suspend fun markAllProcessing(tags: ArrayList<DownloadTag>)

    suspend fun getNextQueuedDownloadItem(releaseId: String?): DownloadTarget?

    suspend fun getDownloadTarget(track: TrackUrl): String

    suspend fun linkDownloadedRelease(userId: String, releaseId: String): Boolean

    suspend fun markProcessing(releaseId: String?)

    suspend fun updateStatus(tag: DownloadTag, status: DownloadStatus2)

    suspend fun getOtherUserDownloadedTrackNumber(userId: String?, releaseId: String): Int

    suspend fun removeDownloadRecord(tag: DownloadTag)

    suspend fun markCompleted(tag: DownloadTag)

    /** The ids of the releases the user has downloads of, whatever their status. */
    suspend fun removeDownloadedRelease(userId: String): List<String>

    suspend fun cleanUpDownloads()

    suspend fun deleteTrackFiles(releaseId: String?, trackId: String)

    /** The number of tracks the release has. */
    suspend fun deleteRelease(releaseId: String): Int

    suspend fun getDownloadedFiles(releaseId: String?): List<File?>

    suspend fun getDownloadedBytes(): Long?

    suspend fun getFinishedDownloadSize(releaseId: String?): Long?

    suspend fun getCompletedDownloadSize(releaseId: String?): Long?

    suspend fun fetchReleaseTrackIds(releaseId: String): Result<List<String>>

    /** Keeps the MIME type of a downloaded e-book track, which the reader opens the file with. */
    suspend fun saveTrackMimeType(trackId: String, mimeType: String)
}
