package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.TrackEntity
import app.data.TrackProgressRecord
import kotlinx.coroutines.flow.Flow

/**
 * Flow reads re-emit when the tracks table changes; writes are suspend functions.
 */
@Suppress("ArrayInDataClass")
@Dao
interface TrackDao2 {

    // ======================
    // READ PATHS
    // ======================

    /**
     * Observes all tracks for a release.
     */
    @Query("SELECT * FROM tracks WHERE release_id = :releaseId")
    fun observeTracks(
        releaseId: String
    ): Flow<List<TrackEntity>>

    /**
     * Observes the tracks of a release, each with the user's local and remote progress (null when
     * the user has none).
     */
    fun observeTracksWithProgress(
        userId: String?,
        releaseId: String
    ): Flow<List<TrackProgressRecord>>

    /**
     * Observes the tracks of several releases, each with the user's progress.
     */
    fun observeTracksWithProgressForReleases(
        userId: String,
        releaseIds: List<String>
    ): Flow<List<TrackProgressRecord>>

    // ======================
    // UPSERT / INSERT PATHS
    // ======================

    /**
     * Upsert a set of tracks.
     *
     * Semantics:
     * - REPLACE on primary key conflict → “latest write wins” for the entity by ID.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertTracks(track: List<TrackEntity>)

    // ======================
    // DELETE PATHS
    // ======================

    /**
     * Delete all local tracks for a release.
     */
    @Query("DELETE FROM tracks WHERE release_id = :releaseId")
    suspend fun deleteByReleaseId(releaseId: String)

    // ======================
    // READ-ONCE PATHS
    // ======================

    /**
     * Number of stored tracks of a release.
     */
    suspend fun countTracks(releaseId: String): Int

    /**
     * Track ids of a release, in stored order.
     */
    suspend fun getTrackIds(releaseId: String): List<String>

    /**
     * Tracks of a release, in stored order.
     */
    suspend fun getTracks(releaseId: String): List<TrackEntity>

    /**
     * Replaces all tracks of a release with the given ones.
     */
    @Transaction
    suspend fun insertLocalTracks(releaseId: String, track: List<TrackEntity>) {
        // Delete then insert in one transaction, so a failed insert restores the old tracks. Flow
        // observers see a single change after commit. An empty list leaves the release with no
        // tracks.
        deleteByReleaseId(releaseId)
        // Entities are inserted as given; a track whose releaseId differs is still written.
        // REPLACE moves an existing id to the new row.
        insertTracks(track)
    }
}
