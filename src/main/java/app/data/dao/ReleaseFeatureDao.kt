/*
 * Stores a release's features per artist id, optionally per type and user. replaceReleaseFeatures
 * runs in one transaction: it deletes the rows of the listed artist ids, limited to one type when
 * a type is given, then inserts the new rows with REPLACE. The observe queries re-emit when the
 * table changes.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.ReleaseFeatureEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ReleaseFeatureDao {
    @Transaction
    suspend fun replaceReleaseFeatures(
        entityId: String,
        type: String?,
        featureIds: List<String>,
        releaseFeatures: List<ReleaseFeatureEntity>,
    ) {
        // Only rows whose artistId is in featureIds are removed; other features of the entity
        // survive the replace.
        if (type == null) {
            deleteReleaseFeatures(entityId, featureIds)
        } else {
            deleteReleaseFeaturesByType(entityId, type, featureIds)
        }
        insertReleaseFeatures(releaseFeatures)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReleaseFeatures(items: List<ReleaseFeatureEntity>)

    /**
     * Keeps the given user's rows; rows whose userId is NULL also stay, since != with NULL is
     * never true in SQL.
     */
    @Query("DELETE FROM release_features WHERE entityId = :entityId AND type = :type AND userId != :userId")
    suspend fun deleteFeaturesByType(entityId: String, type: String, userId: String)

    @Query("DELETE FROM release_features WHERE entityId = :entityId AND type = :type AND artistId IN (:featureIds)")
    suspend fun deleteReleaseFeaturesByType(entityId: String, type: String, featureIds: List<String>)

    /**
     * Every feature of the entity stored for the user; a null user matches the rows stored without one.
     */
    @Query("SELECT * FROM release_feature WHERE entity_id = :entityId AND user_id IS :userId")
    fun observeReleaseFeature(userId: String?, entityId: String): Flow<List<ReleaseFeatureEntity>>

    /**
     * Yields which of the requested ids are stored for the entity, across all types and users.
     */
    @Query("SELECT artistId FROM release_features WHERE entityId = :entityId AND artistId IS NOT NULL AND artistId IN (:featureIds)")
    fun observeFeatureIds(entityId: String, featureIds: List<String>): Flow<List<String>>

    @Query("SELECT * FROM release_features WHERE entityId = :entityId AND type = :type AND artistId IN (:featureIds)")
    fun observeFeaturesByType(entityId: String, type: String, featureIds: List<String>): Flow<List<ReleaseFeatureEntity>>

    @Query("DELETE FROM release_features WHERE entityId = :entityId AND artistId IN (:featureIds)")
    suspend fun deleteReleaseFeatures(entityId: String, featureIds: List<String>)
}
