/*
 * Room queries over the images table, where each row is keyed by image_entity_id plus entity_type
 * and tagged with an image_type. Most readers filter one image_type, sort by image_url and return
 * a Flow that re-emits when the table changes. Others return every type, cap the count, look up a
 * single URL or cover several entity ids at once. replaceImages pairs deleteImages and
 * insertImages in one transaction, so a reader never sees an entity with its images half replaced.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.ImageEntity
import app.model.EntityType
import kotlinx.coroutines.flow.Flow

@Dao
interface ImageDao {
    /**
     * Returns every image type for the entity, ordered by image_type in ascending text order
     * rather than by URL.
     */
    @Query("SELECT * FROM images WHERE image_entity_id = :entityId AND entity_type = :entityType " + "ORDER BY image_type ASC")
    fun getActorImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'cover'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    /**
     * Returns only 'cover' rows. The queries below repeat this pattern, each with a different
     * literal image type.
     */
    fun getEntityImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'backdrop'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getEntityImagesList(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'poster'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getUserAvatar(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query("DELETE FROM images WHERE image_entity_id = :entityId AND entity_type = :entityType")
    suspend fun deleteImages(entityId: String?, entityType: EntityType?)

    /**
     * Returns all types. :limit is bound as the SQL LIMIT, so a limit of 5 yields at most the
     * first five rows by URL; in SQLite a negative limit sets no cap.
     */
    @Query(
        ("SELECT * FROM images"
                + " WHERE image_entity_id = :entityId AND entity_type = :entityType"
                + " ORDER BY image_url ASC"
                + " LIMIT"
                + " :limit")
    )
    fun getReleaseGroupImages(
        entityId: String?,
        limit: Int,
        entityType: EntityType?
    ): Flow<List<ImageEntity?>?>?

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertImages(images: MutableList<ImageEntity?>?)

    @Query(
        ("SELECT * FROM images WHERE image_type = 'thumbnail'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getNorleRelImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'banner'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getBannerImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'profile'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getReleaseActorImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'gallery'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getTopReleaseImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'logo'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getSeriesImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images WHERE image_type = 'icon'"
                + " AND image_entity_id = :entityId AND entity_type = :entityType ORDER BY image_url ASC")
    )
    fun getUserReleaseGroupImages(entityId: String?, entityType: EntityType?): Flow<List<ImageEntity?>?>?

    @Query(
        ("SELECT * FROM images"
                + " WHERE image_entity_id = :entityId AND image_url = :url AND entity_type = :entityType LIMIT 1")
    )
    /**
     * Matches one exact URL for the entity. LIMIT 1 makes the Flow emit a single row, or null when
     * none matches.
     */
    fun getUserAvatarForEntity(
        entityId: String?,
        url: String?,
        entityType: EntityType?
    ): Flow<ImageEntity?>?

    @Query(
        ("SELECT * FROM images"
                + " WHERE image_entity_id IN (:ids)"
                + " AND entity_type = :entityType"
                + " ORDER BY image_url ASC")
    )
    /**
     * Room expands :ids into one bound parameter per element, so ids of two values yields IN (?,
     * ?). Rows from all the listed entities come back mixed together, sorted by URL only.
     */
    fun getImagesByIds(
        ids: MutableList<String?>?,
        entityType: EntityType?
    ): Flow<List<ImageEntity?>?>?

    /**
     * Replaces all images of an entity in one transaction: deletes the existing rows, then inserts [images].
     */
    @Transaction
    suspend fun replaceImages(
        userId: String?,
        entityType: EntityType?,
        images: MutableList<ImageEntity?>?
    ) {
        // userId is matched against image_entity_id. The delete runs first so that images missing
        // from the new list do not linger. REPLACE on insert then resolves key conflicts among the
        // new rows.
        deleteImages(userId, entityType)
        insertImages(images)
    }
}
