package app.downloads

import api2.CommonApiCallHandler
import app.download6.DownloadQueueItem
import app.mapping.ContentMappers
import app.model.DownloadStatus2
import app.model.DownloadTag
import app.model.TrackUrl
import java.io.File
import result.Result
import retrofit2.Response

/**
 * The download records under the names the download controller and the queue call them by; each
 * goes to the [DownloadStatusSource] member that does that work.
 */
typealias DownloadStatusSource = app.download3.DownloadStatusSource

suspend fun DownloadStatusSource.markAllProcessing(tags: List<DownloadTag>) = markAllProcessing(ArrayList(tags))

/** Stores the tracks' urls as pending queue items. */
suspend fun DownloadStatusSource.saveTrackUrls(items: List<DownloadQueueItem>) = addToQueue(items)

/** Moves the user's rows in [status] to [newStatus]. */
suspend fun DownloadStatusSource.updateReleaseStatus(userId: String?, status: DownloadStatus2, newStatus: DownloadStatus2) =
    updateReleaseStatus(userId, arrayOf(status), newStatus)

suspend fun DownloadStatusSource.getDownloadedReleases(userId: String): List<String> = removeDownloadedRelease(userId)

suspend fun DownloadStatusSource.hasActiveDownload(userId: String, releaseId: String): Boolean =
    isReleaseDownloadActive(userId, releaseId)

/** A download that could not start: the user's rows of the release it marked PROCESSING are deleted. */
suspend fun DownloadStatusSource.markDownloadFailed(userId: String, releaseId: String) = markTrackProcessing(userId, releaseId)

/** The queue knows a track's download by its plain url. */
suspend fun DownloadStatusSource.getDownloadId(track: TrackUrl): String? = getDownloadTarget(track)

/** Deletes the user's rows of the release. */
suspend fun DownloadStatusSource.deleteDownloadRecord(userId: String, releaseId: String) = deleteTrackFiles(userId, releaseId)

/** The files of the user's downloads that are still running. */
suspend fun DownloadStatusSource.getActiveDownloadFilesFor(userId: String?): List<File> =
    userId?.let { getDownloadedFiles(it).filterNotNull() }.orEmpty()

suspend fun DownloadStatusSource.getReleaseTrackCount(releaseId: String): Int = deleteRelease(releaseId)

/** A download-queue row built from its tag and the status, paths and urls of its batch. */
internal val ContentMappers.releaseInfoMapper get() = ContentMappers.downloadItemMapper

/** The call form the repositories use: [block] maps the body of the response [request] gives. */
suspend fun <T, R> CommonApiCallHandler.execute(block: suspend (T) -> R, request: suspend () -> Response<T>): Result<R> =
    execute(transform = block, getResponse = request)

/** Completed tracks per release of the user's downloads. */
suspend fun DownloadStatusSource.getDownloadedCounts(userId: String?): Map<String, Int> = getTrackNumbers(userId)
