package app.downloads

import androidx.room.withTransaction
import app.data.DownloadItemCountRecord
import app.data.DownloadItemEntity
import app.data.DownloadTrackRecord
import app.data.TrackRecord
import app.data.dao.DownloadDao
import app.data.dao.ReleaseDao3
import app.model.DownloadFailureReason
import app.model.DownloadStatus2
import kotlinx.coroutines.flow.Flow
import no.rensavo.data.common.db.BeatDatabase

/**
 * The `download` table's queries as BeatDownloadRepository calls them, with the result types that
 * the raw-typed [ReleaseDao3] leaves out. Arguments go through in the DAO's own order.
 */
@Suppress("UNCHECKED_CAST")
class DownloadRecordDao(private val dao: ReleaseDao3) {

    /** Whether the user's track of the release is in [status]. */
    suspend fun updateGenre(trackId: String, releaseId: String, userId: String, status: DownloadStatus2): Boolean =
        dao.updateGenre(trackId, releaseId, userId, status) as Boolean

    /** The tracks of the user's release that have a stored url. */
    suspend fun updateSeriesLink(releaseId: String, userId: String): List<DownloadTrackRecord> =
        dao.updateSeriesLink(releaseId, userId) as List<DownloadTrackRecord>

    suspend fun updateFeatureState(userId: String, releaseId: String, status: DownloadStatus2) {
        dao.updateFeatureState(userId, releaseId, status)
    }

    suspend fun updateDate(userId: String, status: DownloadStatus2): List<DownloadItemCountRecord> =
        dao.updateDate(userId, status) as List<DownloadItemCountRecord>

    suspend fun updatePosition(userId: String, releaseId: String, status: DownloadStatus2): Boolean =
        dao.updatePosition(userId, releaseId, status) as Boolean

    fun observeReleases(userId: String, statuses: Array<DownloadStatus2>): Flow<List<String>> =
        dao.observeReleases(userId, statuses) as Flow<List<String>>

    /** Releases whose tracks are all in [status] for the user, with their track count. */
    fun observeSeries(userId: String, status: DownloadStatus2): Flow<List<DownloadItemCountRecord>> =
        dao.updateSeries(userId, status) as Flow<List<DownloadItemCountRecord>>

    suspend fun updateReleaseMeta(
        releaseId: String, trackId: String, userId: String, status: DownloadStatus2, reason: DownloadFailureReason, attempt: Int,
    ) {
        dao.updateReleaseMeta(releaseId, trackId, userId, status, reason, attempt)
    }

    suspend fun replaceRelatedReleases(userId: String, releaseId: String, trackIds: List<String>, status: DownloadStatus2): Int? =
        dao.replaceRelatedReleases(userId, releaseId, trackIds, status) as Int?

    suspend fun updateReleaseIdentity(releaseId: String, trackId: String, userId: String, reason: DownloadFailureReason) {
        dao.updateReleaseIdentity(releaseId, trackId, userId, reason)
    }

    suspend fun countReleases(releaseId: String, trackId: String, userId: String): Int =
        dao.countReleases(releaseId, trackId, userId) ?: 0

    suspend fun updateRelatedRelease(userId: String, from: Array<DownloadStatus2>, to: DownloadStatus2) {
        dao.updateRelatedRelease(userId, from, to)
    }

    suspend fun insertReleases(entities: List<DownloadItemEntity>) {
        dao.insertReleases(ArrayList(entities))
    }

    suspend fun updateByIds(statuses: Array<DownloadStatus2>, userId: String): DownloadItemEntity? =
        dao.updateByIds(statuses, userId) as DownloadItemEntity?

    suspend fun saveReleaseMeta(userId: String, status: DownloadStatus2) {
        dao.saveReleaseMeta(userId, status)
    }

    suspend fun updateReleaseAvailability(releaseId: String, trackId: String, userId: String, status: DownloadStatus2) {
        dao.updateReleaseAvailability(releaseId, trackId, userId, status)
    }

    /** Tracks of the release in [status] held by users other than [userId]. */
    suspend fun updateSeries(releaseId: String, userId: String, status: DownloadStatus2): Int =
        dao.countTracksForOtherUsers(releaseId, userId, status) as Int

    suspend fun deleteRelease(releaseId: String, trackId: String, userId: String) {
        dao.deleteRelease(releaseId, trackId, userId)
    }

    suspend fun deleteFeatureRelease(releaseId: String, trackId: String, userId: String, status: DownloadStatus2) {
        dao.deleteFeatureRelease(releaseId, trackId, userId, status)
    }

    /** The ids of the releases the user has download rows for. */
    suspend fun saveSearch(userId: String): List<String> =
        dao.saveSearch(userId) as List<String>

    /** Empties the download table. */
    suspend fun insertRelease() {
        dao.deleteAll()
    }

    suspend fun deleteRecentReleases(userId: String, releaseId: String) {
        dao.deleteRecentReleases(userId, releaseId)
    }

    suspend fun saveReleaseRating(userId: String, status: DownloadStatus2): List<TrackRecord> =
        dao.saveReleaseRating(userId, status) as List<TrackRecord>
}

/** Users who hold every track of the release in [status]. */
@Suppress("UNCHECKED_CAST")
suspend fun ReleaseDao3.getUserIdsByReleaseStatus(releaseId: String, status: DownloadStatus2): List<String> =
    updateRatings(releaseId, status) as List<String>

/**
 * Gives [userId] the release's completed tracks that another user already downloaded: the rows are
 * copied for the user, pointing at the same files, so nothing is fetched again; they replace the
 * user's rows that the download marked PROCESSING before linking.
 */
suspend fun ReleaseDao3.linkRelease(releaseId: String, userId: String) {
    val database = (this as DownloadDao).database
    database.withTransaction {
        database.openHelper.writableDatabase.execSQL(
            """
            INSERT OR REPLACE INTO download (release_id, track_id, user_id, url, target_file_path, status,
                failure_reason, download_attempt, added_at)
            SELECT release_id, track_id, ?, url, target_file_path, status, failure_reason, download_attempt, MIN(added_at)
            FROM download WHERE release_id = ? AND status = ? AND user_id != ?
            GROUP BY track_id
            """.trimIndent(),
            arrayOf<Any>(userId, releaseId, DownloadStatus2.COMPLETED.name, userId)
        )
    }
}
