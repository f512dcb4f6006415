package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.TrackEntity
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
    fun observeReleaseTracks(
        releaseId: String
    ): Flow<List<TrackEntity>>

    /**
     * Observes a single track by ID within a release.
     *
     * Notes:
     * - Returns null if not found.
     */
    @Query("SELECT * FROM tracks WHERE id = :trackId AND release_id = :releaseId")
    fun observeTrack(
        releaseId: String,
        trackId: String
    ): Flow<TrackEntity?>

    /**
     * Observes a subset of tracks by IDs within a release.
     */
    @Query("SELECT * FROM tracks WHERE id IN (:trackIds) AND release_id = :releaseId")
    fun observeTracks(
        releaseId: String,
        trackIds: List<String>
    ): Flow<List<TrackEntity>>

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

    /**
     * Upsert a set of tracks for a release.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertLocalTracks(
        releaseId: String,
        tracks: List<TrackEntity>
    )

    // ======================
    // DELETE PATHS
    // ======================

    /**
     * Delete all local tracks for a release.
     */
    @Query("DELETE FROM tracks WHERE release_id = :releaseId")
    suspend fun deleteTracksByRelease(releaseId: String)

    /**
     * Delete all local tracks for a release id.
     */
    @Query("DELETE FROM tracks WHERE release_id = :releaseId")
    suspend fun deleteReleaseTracks(releaseId: String)

    /**
     * Delete a single track by ID.
     */
    @Query("DELETE FROM tracks WHERE id = :trackId")
    suspend fun deleteTrackById(trackId: String)

    /**
     * Delete a single track.
     */
    @Query("DELETE FROM tracks WHERE id = :trackId")
    suspend fun deleteTrack(trackId: String)

    /**
     * Replaces all tracks of a release with the given ones.
     */
    @Transaction
    suspend fun replaceReleaseTracks(track: List<TrackEntity>, releaseId: String) {
        // Delete then insert in one transaction, so a failed insert restores the old tracks. Flow
        // observers see a single change after commit. An empty list leaves the release with no
        // tracks.
        deleteReleaseTracks(releaseId)
        // Entities are inserted as given; a track whose releaseId differs is still written.
        // REPLACE moves an existing id to the new row.
        insertTracks(track)
    }
}
