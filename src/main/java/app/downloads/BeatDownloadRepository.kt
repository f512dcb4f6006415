/*
 * Implements DownloadStatusSource by turning each download-state question or update into a call on
 * the DownloadRecordDao wrapper or a sibling DAO, with the matching DownloadStatus2 value.
 * Queueing works in two halves: addToQueue stores PENDING rows holding file paths from
 * FileDownloadStorage and URLs encrypted by DownloaderApi, and getNextQueuedDownloadItem later
 * reads one PENDING row back, decrypts its URL and builds a DownloadTarget. Most methods that take
 * a nullable release id return an empty, false, zero or null result without querying when it is
 * null. Track ids come from the local database first and from the API otherwise, and API results
 * are saved locally on the way.
 */
package app.downloads

import api2.BeatApiService
import api2.CommonApiCallHandler
import app.content2.ImagePresets
import app.content2.AvatarSource
import app.data.migrations.ReleasePersistHandler
import app.download3.DownloadStatusSource
import app.download6.DownloadQueueItem
import app.mapping.ContentMappers
import app.mapping.DownloadItemMappingContainer
import app.mapping2.DownloaderApi
import app.model.DownloadFailureReason
import app.model.DownloadStatus2
import app.model.DownloadTag
import app.model.TrackUrl
import app.data.MimeTypeEntity
import app.model.ContentType
import download.DownloadTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.DownloadStatus
import kotlinx.coroutines.withContext
import logging.logDebug
import logging.logException
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleaseDto
import no.rensavo.data.common.model.dto.SingleReleaseResultDto
import result.Result
import flow.firstValue
import java.io.File

/**
 * The database is used only at construction to obtain the DAOs below, so it is not kept as a
 * field.
 */
class BeatDownloadRepository(
    private val internalApiClient: BeatApiService,
    db: BeatDatabase,
    private val preferences: ImagePresets,
    private val dispatcher: CommonApiCallHandler,
    private val trackService: ReleasePersistHandler,
    private val fileStore: FileDownloadStorage,
    private val downloader: DownloaderApi,
    private val queueRepository: ReleaseDownloadRepository
) : DownloadStatusSource {

    /**
     * Every status read and write in this class goes through this wrapper around releaseDao3.
     */
    private val downloadDao = DownloadRecordDao(db.releaseDao3())
    private val releaseDao = db.releaseDao()
    private val releaseTrackDao = db.trackDao()
    private val mimeTypeDao = db.itemDao()

    /**
     * A null user short-circuits to false and no query is made.
     */
    override suspend fun isTrackCompleted(releaseId: String, trackId: String, userId: String?): Boolean =
        if (userId == null) false else downloadDao.updateGenre(releaseId, trackId, userId, DownloadStatus2.COMPLETED)

    override suspend fun getReleaseTrackInfo(releaseId: String?, trackId: String): List<TrackUrl> =
        if (releaseId == null) emptyList() else downloadDao.updateSeriesLink(trackId, releaseId)
            .map { TrackUrl(it.trackId, it.url) }

    override suspend fun markTrackProcessing(releaseId: String, trackId: String) =
        downloadDao.updateFeatureState(releaseId, trackId, DownloadStatus2.PROCESSING)

    /**
     * Each row becomes a releaseId to trackCount entry; if two rows share a releaseId, associate
     * keeps the later one.
     */
    override suspend fun getTrackNumbers(releaseId: String?): Map<String, Int> =
        if (releaseId == null) emptyMap() else downloadDao.updateDate(releaseId, DownloadStatus2.COMPLETED)
            .associate { it.releaseId to it.trackCount }

    override suspend fun isReleaseDownloadActive(releaseId: String?, userId: String): Boolean =
        if (releaseId == null) false else downloadDao.updatePosition(releaseId, userId, DownloadStatus2.IN_PROGRESS)

    /**
     * The DAO returns a nullable Flow, and only its first emission is taken. Both COMPLETED and
     * IN_PROGRESS rows count, so downloads still running are included; a null Flow gives an empty
     * list.
     */
    override suspend fun getFinishedDownloadedReleaseIds(releaseId: String?): List<String> =
        if (releaseId == null) emptyList()
        else downloadDao.observeReleases(releaseId, arrayOf(DownloadStatus2.COMPLETED, DownloadStatus2.IN_PROGRESS))
            ?.firstValue()
            ?: emptyList()

    override suspend fun getDownloadedTrackIds(releaseId: String?): List<String> =
        if (releaseId == null) emptyList()
        else downloadDao.observeSeries(releaseId, DownloadStatus2.COMPLETED)
            ?.firstValue()
            ?.map { it.releaseId }
            ?: emptyList()

    /**
     * markPending and markFailed make the same DAO call and differ only in status, so both record
     * the failure reason and attempt number.
     */
    override suspend fun markPending(tag: DownloadTag, reason: DownloadFailureReason, attempt: Int) =
        downloadDao.updateReleaseMeta(tag.releaseId, tag.trackId, tag.userId, DownloadStatus2.PENDING, reason, attempt)

    override suspend fun markFailed(tag: DownloadTag, reason: DownloadFailureReason, attempt: Int) =
        downloadDao.updateReleaseMeta(tag.releaseId, tag.trackId, tag.userId, DownloadStatus2.FAILED, reason, attempt)

    /**
     * The cast widens the queue repository's element type to the nullable DownloadStatus that the
     * interface exposes.
     */
    override fun observeReleaseDownload(releaseId: String, userId: Flow<String?>) =
        queueRepository.observeRelease(releaseId, userId).map { it as DownloadStatus? }

    /**
     * A null release id yields null, which callers can tell apart from a count of 0.
     */
    override suspend fun getCompletedTrackCount(releaseId: String?, trackId: String, list: List<String>): Int? =
        if (releaseId != null) downloadDao.replaceRelatedReleases(releaseId, trackId, list, DownloadStatus2.COMPLETED) else null

    override suspend fun updateDownloadProgress(tag: DownloadTag, reason: DownloadFailureReason) =
        downloadDao.updateReleaseIdentity(tag.releaseId, tag.trackId, tag.userId, reason)

    override suspend fun getReleaseDownloadCount(tag: DownloadTag): Int =
        downloadDao.countReleases(tag.releaseId, tag.trackId, tag.userId)

    /**
     * With a null release id this does nothing.
     */
    override suspend fun updateReleaseStatus(releaseId: String?, statuses: Array<DownloadStatus2>, status: DownloadStatus2) {
        if (releaseId != null) downloadDao.updateRelatedRelease(releaseId, statuses, status)
    }

    /**
     * Paths and encrypted URLs are keyed by trackId, so duplicate track ids in the list keep only
     * the last value. Any failure, including requireNotNull throwing when encryptUrl returns null,
     * stops the whole batch before insertReleases. The error is only logged, so the caller never
     * learns it.
     */
    override suspend fun addToQueue(list: List<DownloadQueueItem>) {
        try {
            val paths = list.associate {
                it.tag.trackId to fileStore.getTrackFile(it.tag.releaseId, it.tag.trackId).path
            }
            val urls = list.associate {
                it.tag.trackId to requireNotNull(
                    withContext(Dispatchers.IO) { downloader.encryptUrl(it.tag.trackId, it.url) }
                )
            }
            // One container carries the status, paths and URLs for every entity mapped from this
            // batch.
            val container = DownloadItemMappingContainer(DownloadStatus2.PENDING, paths, urls)
            val entities = list.map { ContentMappers.releaseInfoMapper(it.tag, container) }
            downloadDao.insertReleases(entities)
        } catch (error: Throwable) {
            logException(error, message = { "Unable to add pending download items to queue" })
        }
    }

    /**
     * Mirrors addToQueue but writes PROCESSING rows with no URL map, so no encryption step takes
     * place.
     */
    override suspend fun markAllProcessing(tags: ArrayList<DownloadTag>) {
        try {
            val paths = tags.associate {
                it.trackId to fileStore.getTrackFile(it.releaseId, it.trackId).path
            }
            val container = DownloadItemMappingContainer(DownloadStatus2.PROCESSING, paths, null)
            val entities = tags.map { ContentMappers.releaseInfoMapper(it, container) }
            downloadDao.insertReleases(entities)
        } catch (error: Throwable) {
            logException(error, message = { "Unable to add processing download items to queue" })
        }
    }

    /**
     * Null comes back for a null release id, when there is no PENDING row, or when the row has no
     * stored URL. For example, a pending row with url null gives null even though the row exists.
     */
    override suspend fun getNextQueuedDownloadItem(releaseId: String?): DownloadTarget? {
        releaseId ?: return null
        val item = downloadDao.updateByIds(arrayOf(DownloadStatus2.PENDING), releaseId)
            ?: return null
        // URLs are stored encrypted by addToQueue and must be decrypted, on the IO dispatcher,
        // before use.
        val decrypted = item.url?.let { withContext(Dispatchers.IO) { downloader.decryptUrl(item.trackId, it) } }
            ?: return null
        // The target file is the path saved at queue time, so downloads write where addToQueue
        // recorded.
        return DownloadTarget(
            url = decrypted,
            file = File(item.targetFilePath),
            tag = DownloadTag(item.releaseId, item.trackId, item.userId)
        )
    }

    /**
     * Decrypts the stored URL of a TrackUrl, such as those returned by getReleaseTrackInfo.
     */
    override suspend fun getDownloadTarget(track: TrackUrl): String =
        withContext(Dispatchers.IO) { downloader.decryptUrl(track.id, track.url) }

    /**
     * Linking happens only if at least one user already has the release COMPLETED; otherwise it
     * returns false and writes nothing.
     */
    override suspend fun linkDownloadedRelease(userId: String, releaseId: String): Boolean {
        val activeUserIds = queueRepository.dao.getUserIdsByReleaseStatus(releaseId, DownloadStatus2.COMPLETED)
        if (activeUserIds.isEmpty()) {
            logDebug { "Release $releaseId is not downloaded by any user" }
            return false
        }
        logDebug { "Users who downloaded release $releaseId: ${activeUserIds.joinToString(", ")}" }
        logDebug { "Linking downloaded release $releaseId for user $userId" }
        queueRepository.dao.linkRelease(releaseId, userId)
        return true
    }

    override suspend fun markProcessing(releaseId: String?) {
        if (releaseId != null) {
            downloadDao.saveReleaseMeta(releaseId, DownloadStatus2.PROCESSING)
        }
    }

    /**
     * Saves the release row and its data through ReleasePersistHandler before returning the ids,
     * so a later fetchReleaseTrackIds finds them stored. A release with null tracks yields an
     * empty list.
     */
    suspend fun getTrackIds(release: ReleaseDto): List<String> {
        releaseDao.insertRelease(ContentMappers.releaseMapper(release))
        trackService.saveReleaseData(release)
        return release.tracks?.map { it.id }.orEmpty()
    }

    override suspend fun updateStatus(tag: DownloadTag, status: DownloadStatus2) =
        downloadDao.updateReleaseAvailability(tag.releaseId, tag.trackId, tag.userId, status)

    /**
     * A null user gives 0 without a query.
     */
    override suspend fun getOtherUserDownloadedTrackNumber(userId: String?, releaseId: String): Int =
        if (userId == null) 0 else downloadDao.updateSeries(releaseId, userId, DownloadStatus2.COMPLETED)

    override suspend fun removeDownloadRecord(tag: DownloadTag) =
        downloadDao.deleteRelease(tag.releaseId, tag.trackId, tag.userId)

    override suspend fun markCompleted(tag: DownloadTag) =
        downloadDao.deleteFeatureRelease(tag.releaseId, tag.trackId, tag.userId, DownloadStatus2.COMPLETED)

    override suspend fun removeDownloadedRelease(releaseId: String) =
        downloadDao.saveSearch(releaseId)

    override suspend fun cleanUpDownloads() =
        downloadDao.insertRelease()

    override suspend fun deleteTrackFiles(releaseId: String?, trackId: String) {
        if (releaseId != null) downloadDao.deleteRecentReleases(trackId, releaseId)
    }

    override suspend fun deleteRelease(releaseId: String) =
        releaseTrackDao.countTracks(releaseId)

    /**
     * Each row's file is resolved on its own. A failure gives a null entry rather than failing the
     * call, so the list stays as long as the rows returned.
     */
    override suspend fun getDownloadedFiles(releaseId: String?): List<File?> =
        if (releaseId == null) emptyList()
        else downloadDao.saveReleaseRating(releaseId, DownloadStatus2.IN_PROGRESS).map {
            try {
                fileStore.getTrackFile(it.releaseId, it.trackId)
            } catch (error: Throwable) {
                logException(error, message = { "Unable to get file for active download" })
                null
            }
        }

    /**
     * Null means the content directory is missing or the size could not be read, which is distinct
     * from a measured 0.
     */
    override suspend fun getDownloadedBytes(): Long? = try {
        val dir = fileStore.getContentDir()
        if (dir.exists()) FileDownloadStorage.calculateDirectorySize(dir) else null
    } catch (error: Throwable) {
        logException(error, message = { "Unable to calculate downloaded content size" })
        null
    }

    /**
     * Missing sizes count as 0; sizes 10, null and 5 sum to 15. A null release id gives an empty
     * id list and so 0, not null.
     */
    override suspend fun getFinishedDownloadSize(releaseId: String?): Long? = try {
        getFinishedDownloadedReleaseIds(releaseId).sumOf { fileStore.getReleaseSize(it) ?: 0L }
    } catch (error: Throwable) {
        logException(error, message = { "Unable to calculate finished downloads size" })
        null
    }

    /**
     * Same summing as above, applied to the ids from getDownloadedTrackIds, which reads COMPLETED
     * rows only.
     */
    override suspend fun getCompletedDownloadSize(releaseId: String?): Long? = try {
        getDownloadedTrackIds(releaseId).sumOf { fileStore.getReleaseSize(it) ?: 0L }
    } catch (error: Throwable) {
        logException(error, message = { "Unable to calculate completed downloads size" })
        null
    }

    // Uses the locally stored track ids and only asks the API when none are stored.
    override suspend fun fetchReleaseTrackIds(releaseId: String): Result<List<String>> {
        val storedTrackIds = releaseTrackDao.getTrackIds(releaseId)
        if (storedTrackIds.isNotEmpty()) return Result.Success(storedTrackIds)
        // The request asks for the release with image widths from the RELEASE avatar preset, and
        // the block persists the response through getTrackIds.
        return dispatcher.execute(
            block = { it: SingleReleaseResultDto -> getTrackIds(it.release) },
            request = {
                internalApiClient.getRelease(
                    releaseId,
                    preferences.presetWidths(AvatarSource.AvatarType.RELEASE),
                    "release-tracks"
                )
            }
        )
    }

    /**
     * The MIME type is stored as a TRACK-typed item keyed by the track id.
     */
    override suspend fun saveTrackMimeType(trackId: String, mimeType: String) =
        mimeTypeDao.insertItem(MimeTypeEntity(trackId, ContentType.TRACK, mimeType))
}
