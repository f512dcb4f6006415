/*
 * Stores user profiles keyed by master_user_id through Room. Profiles can be observed as one row
 * or a list, inserted without overwriting existing rows, or replaced per master user in one
 * transaction.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.data.UserProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao {

    @Query("SELECT * FROM user_profiles WHERE master_user_id = :userId")
    fun observeUserProfile(userId: String): Flow<UserProfileEntity?>

    /**
     * Under IGNORE an existing profile is not refreshed, so changed data goes through
     * replaceUserProfiles.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserProfile(userProfile: UserProfileEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserProfiles(userProfile: List<UserProfileEntity>)

    @Update
    suspend fun updateUserProfile(
        userId: String,
        masterUserId: String,
        displayName: String
    )

    /**
     * Delete and insert run in one transaction; a failure in either undoes both. The profiles of
     * every master user in the list are replaced by the given ones.
     */
    @Transaction
    suspend fun replaceUserProfiles(userProfiles: List<UserProfileEntity>) {
        // Deletion must come first because the insert ignores conflicts. For profiles of masters
        // A, A, B, the rows of [A, B] are deleted and all three profiles are inserted.
        deleteStaleUserProfiles(userProfiles.map { it.masterUserId }.distinct())
        insertUserProfiles(userProfiles)
    }

    @Query("SELECT * FROM user_profiles WHERE master_user_id = :userId")
    fun observeUserProfiles(userId: String): Flow<List<UserProfileEntity>>

    /**
     * The list holds master user ids, and every profile under any of them is removed.
     */
    @Query("DELETE FROM user_profiles WHERE master_user_id IN (:userProfiles)")
    suspend fun deleteStaleUserProfiles(userProfiles: List<String>)

    @Query("DELETE FROM user_profiles WHERE master_user_id = :userId")
    suspend fun deleteUserProfile(userId: String)
}
