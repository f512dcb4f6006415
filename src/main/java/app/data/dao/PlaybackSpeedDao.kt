/*
 * Keeps a user's playback speed in Room and replaces it with a delete followed by an insert inside
 * one transaction.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.PlaybackSpeedEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaybackSpeedDao {

    @Query("SELECT * FROM playback_speed WHERE user_id = :userId ")
    fun observePlaybackSpeed(userId: String): Flow<Float?>

    // transactions
    @Query("DELETE FROM playback_speed WHERE user_id = :userId")
    suspend fun deletePlaybackSpeed(userId: String?)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaybackSpeedEntity(playbackSpeed: PlaybackSpeedEntity)

    /**
     * Delete and insert commit together, so observers never see the user's row missing. The delete
     * goes first because the insert ignores conflicts instead of overwriting.
     */
    @Transaction
    suspend fun replacePlaybackSpeed(playbackSpeed: PlaybackSpeedEntity) {
        deletePlaybackSpeed(playbackSpeed.userId)
        insertPlaybackSpeedEntity(playbackSpeed)
    }
}
