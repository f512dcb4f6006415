/*
 * Keeps per-user media progress in separate local and remote position columns, so device playback
 * or reading and server sync write only their own fields. Each save method first runs an UPDATE
 * limited to its own columns. Only if that UPDATE matched no row does it insert the whole entity
 * with IGNORE, so the insert never replaces an existing row. Readers observe a user's rows with
 * completion fractions computed in SQL from the joined items and videos runtimes, or fetch one row
 * by entity id.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.MediaProgressEntity
import app.data.ReleaseTrackProgressRecord
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

@Dao
interface MediaProgressDao {

    /**
     * Save local playback progress.
     * Updates local position only, preserving remote position data.
     */
    suspend fun upsertMediaProgress(progress: MediaProgressEntity) {
        // Matches on user, entity and type; the result is the number of rows changed, zero when no
        // progress row exists for that key yet.
        val rows = updateLocalPlaybackProgress(
            userId = progress.userId,
            entityId = progress.entityId,
            entityType = progress.entityType,
            localPosition = progress.localPosition,
            localPositionChangedAt = progress.localPositionChangedAt
        )
        // Zero means a first save: the full entity is inserted, so its remote fields are stored as
        // given too; if a row with the same key already exists, IGNORE leaves it unchanged.
        if (rows == 0) {
            insertMediaProgressIfMissing(progress)
        }
    }

    /**
     * Save local reader progress.
     * Updates local position only, preserving remote position data.
     */
    suspend fun updateMediaProgressTimestamps(progress: MediaProgressEntity) {
        // Unlike the playback and remote updates, this match leaves out entityType, so every row
        // of the user and entity gets the reader fields, whatever its type.
        val rows = updateLocalReaderProgress(
            userId = progress.userId,
            entityId = progress.entityId,
            localPositionSelector = progress.localPositionSelector,
            localPositionRatio = progress.localPositionRatio,
            localPositionChangedAt = progress.localPositionChangedAt
        )
        if (rows == 0) {
            insertMediaProgressIfMissing(progress)
        }
    }

    /**
     * Save remote progress.
     * Updates remote position only, preserving local position and other data.
     */
    suspend fun saveProgressWithSync(progress: MediaProgressEntity) {
        // Writes all four remote columns at once; a null in the entity clears that column rather
        // than keeping the old value.
        val rows = updateRemoteMediaProgress(
            userId = progress.userId,
            entityId = progress.entityId,
            entityType = progress.entityType,
            remotePosition = progress.remotePosition,
            remotePositionSelector = progress.remotePositionSelector,
            remotePositionRatio = progress.remotePositionRatio,
            remotePositionChangedAt = progress.remotePositionChangedAt
        )
        // As in the local saves, a missing row is created from the whole entity, local fields
        // included.
        if (rows == 0) {
            insertMediaProgressIfMissing(progress)
        }
    }

    /**
     * Internal: Update only local playback progress fields.
     */
    @Query("""
        UPDATE media_progress
        SET localPosition = :localPosition,
            localPositionChangedAt = :localPositionChangedAt
        WHERE userId = :userId
          AND entityId = :entityId
          AND entityType = :entityType
    """)
    /**
     * Nulls are written as NULL; localPositionSelector and localPositionRatio keep their values.
     */
    suspend fun updateLocalPlaybackProgress(
        userId: String,
        entityId: String,
        entityType: String,
        localPosition: Int?,
        localPositionChangedAt: OffsetDateTime?
    ): Int

    /**
     * Internal: Update only local reader progress fields.
     */
    @Query("""
        UPDATE media_progress
        SET localPositionSelector = :localPositionSelector,
            localPositionRatio = :localPositionRatio,
            localPositionChangedAt = :localPositionChangedAt
        WHERE userId = :userId
          AND entityId = :entityId
    """)
    /**
     * Touches only the selector, ratio and change time; localPosition and every remote column keep
     * their values.
     */
    suspend fun updateLocalReaderProgress(
        userId: String,
        entityId: String,
        localPositionSelector: String?,
        localPositionRatio: Float?,
        localPositionChangedAt: OffsetDateTime?
    ): Int

    /**
     * Internal: Update only remote position fields.
     */
    @Query("""
        UPDATE media_progress
        SET remotePosition = :remotePosition,
            remotePositionSelector = :remotePositionSelector,
            remotePositionRatio = :remotePositionRatio,
            remotePositionChangedAt = :remotePositionChangedAt
        WHERE userId = :userId
          AND entityId = :entityId
          AND entityType = :entityType
    """)
    /**
     * Returns the changed row count that saveProgressWithSync tests for zero.
     */
    suspend fun updateRemoteMediaProgress(
        userId: String,
        entityId: String,
        entityType: String,
        remotePosition: Int?,
        remotePositionSelector: String?,
        remotePositionRatio: Float?,
        remotePositionChangedAt: OffsetDateTime?
    ): Int

    /**
     * Internal: Insert if missing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMediaProgressIfMissing(progress: MediaProgressEntity)

    /**
     * Observe progress for a user with calculated progress values.
     */
    @Query("""
        SELECT 
            mp.userId,
            mp.entityId,
            mp.entityType,
            mp.localPosition,
            mp.localPositionChangedAt,
            mp.localPositionSelector,
            mp.localPositionRatio,
            mp.remotePosition,
            mp.remotePositionChangedAt,
            mp.remotePositionSelector,
            mp.remotePositionRatio,
            mp.state,
            CASE mp.entityType
                WHEN 'AUDIO' THEN CAST(mp.remotePosition AS REAL) / NULLIF(i.runtime, 0)
                WHEN 'VIDEO' THEN CAST(mp.remotePosition AS REAL) / NULLIF(v.runtime, 0)
                ELSE mp.remotePositionRatio
            END as remotePercentage,
            CASE mp.entityType
                WHEN 'AUDIO' THEN CAST(mp.localPosition AS REAL) / NULLIF(i.runtime, 0)
                WHEN 'VIDEO' THEN CAST(mp.localPosition AS REAL) / NULLIF(v.runtime, 0)
                ELSE mp.localPositionRatio
            END as localPercentage
        FROM media_progress mp
        LEFT JOIN items i ON mp.entityId = i.id
        LEFT JOIN videos v ON mp.entityId = v.id
        WHERE mp.userId = :userId
    """)
    /**
     * For AUDIO the percentage is position divided by items.runtime, and for VIDEO it is divided
     * by videos.runtime; e.g. remotePosition 30 with runtime 120 gives 0.25. The CAST to REAL
     * avoids integer division, which would give 0. NULLIF turns a zero runtime into NULL, and a
     * missing joined row also leaves runtime NULL, so the percentage is then NULL. Other types use
     * the stored ratio unchanged. Room re-emits the list when the queried tables change.
     */
    fun observeMediaProgress(userId: String): Flow<List<MediaProgressEntity>>
    @Query(
        """
        SELECT
            mp.userId,
            mp.entityId,
            mp.entityType,
            mp.localPosition,
            mp.localPositionChangedAt,
            mp.localPositionSelector,
            mp.localPositionRatio,
            mp.remotePosition,
            mp.remotePositionChangedAt,
            mp.remotePositionSelector,
            mp.remotePositionRatio,
            mp.state,
            mp.remotePercentage as remotePercentage,
            mp.localPercentage as localPercentage
        FROM media_progress mp
        LEFT JOIN items i ON mp.entityId = i.id
        LEFT JOIN videos v ON mp.entityId = v.id
        WHERE mp.entityId = :entityId
    """
    )
    /**
     * Filters by entity id only, across all users, and is not a suspend function, so it blocks its
     * calling thread; with several matching rows Room returns the first one the query yields.
     */
    fun getMediaProgress(entityId: String): MediaProgressEntity?

    @Query("""
        UPDATE media_progress 
        SET state = NULL
        WHERE userId = :userId AND entityId = :entityId
    """)
    /**
     * Whether the user has a local position for a track of the release (see MediaProgressDaoImpl).
     */
    suspend fun updateProgressState(
        userId: String,
        entityId: String,
    ): Boolean

    /**
     * Drops every row of the user, local and remote fields alike.
     */
    @Query("DELETE FROM media_progress WHERE userId = :userId")
    suspend fun deleteMediaProgress(userId: String)

    /**
     * Removes the user's rows for the entity, whatever their entityType.
     */
    @Query("DELETE FROM media_progress WHERE userId = :userId AND entityId = :entityId")
    suspend fun deleteProgressForRelease(userId: String, entityId: String): ReleaseTrackProgressRecord?

    /**
     * The release's track progress changed most recently on this device, or null; like
     * deleteProgressForRelease, which orders by the server's change time (MediaProgressDaoImpl).
     */
    @Query("DELETE FROM media_progress WHERE userId = :userId AND entityId = :entityId")
    suspend fun deleteLocalProgress(userId: String, entityId: String): ReleaseTrackProgressRecord?

    /**
     * The user's track progress changed most recently on this device, or null.
     */
    suspend fun insertMediaProgress(userId: String): ReleaseTrackProgressRecord?

    /**
     * The user's track progress changed most recently on the server, or null.
     */
    suspend fun insertMediaProgressBatch(userId: String): ReleaseTrackProgressRecord?
}
