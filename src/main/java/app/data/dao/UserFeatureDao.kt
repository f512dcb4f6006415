/*
 * Stores per-user feature rows in user_feature, keyed by feature_user_id and feature_name.
 * Observers get a Flow of one row or null, and replaceUserFeatures swaps a user's whole feature
 * set in one transaction.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.UserFeatureEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserFeatureDao {
    /**
     * The user's "profiles" feature row, or null.
     */
    @Query("SELECT * FROM user_feature WHERE feature_user_id = :userId AND feature_name = 'profiles' LIMIT 1")
    fun observeFeatures(userId: String): Flow<UserFeatureEntity?>

    @Query("SELECT * FROM user_feature WHERE feature_user_id = :userId AND feature_name = :name LIMIT 1")
    fun observeFeature(userId: String, name: String): Flow<UserFeatureEntity?>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertFeatures(features: List<UserFeatureEntity?>)

    @Query("DELETE FROM user_feature WHERE feature_user_id = :userId")
    suspend fun deleteFeatures(userId: String)

    @Transaction
    suspend fun replaceUserFeatures(userId: String, features: List<UserFeatureEntity?>) {
        // Deleting first removes features that are absent from the new list. With an empty list,
        // the user ends up with no feature rows.
        deleteFeatures(userId)
        insertFeatures(features)
    }
}
