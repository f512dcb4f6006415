package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.RatingEntity
import app.data.UserReleaseRatingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RatingDao {
    /**
     * A null ratingId matches no row, since SQL equality with NULL is never true.
     */
    @Query("DELETE FROM ratings WHERE rating_id = :ratingId")
    suspend fun deleteRating(ratingId: String?)

    // Deletes a single local rating by its id.
    @Query("DELETE FROM local_ratings WHERE local_rating_id = :localId")
    suspend fun deleteLocalRating(localId: String?)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertLocalRating(localRating: RatingEntity?)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertRating(userReleaseRating: UserReleaseRatingEntity?)

    /**
     * page is bound as the row limit, not an offset; 0 returns an empty list.
     */
    @Query("SELECT * FROM ratings WHERE rating_user_id = :userId AND rating_release_id = :releaseId LIMIT :page")
    suspend fun fetchRatings(
        page: Int,
        userId: String?,
        releaseId: String?
    ): List<RatingEntity>

    // Clears the local-exists flag on the rating row.
    @Query("UPDATE ratings SET rating_exists_local = 0 WHERE rating_id = :localId")
    suspend fun clearLocalRating(localId: String?)

    @Query("SELECT * FROM ratings WHERE rating_user_id = :userId AND rating_release_id = :releaseId LIMIT 1")
    fun observeRating(userId: String?, releaseId: String?): Flow<RatingEntity?>

    /**
     * Inserts the rating and the user/release junction row pointing at it.
     */
    @Transaction
    suspend fun replaceLocalRating(userId: String, rating: RatingEntity) {
        insertLocalRating(rating)
        insertRating(UserReleaseRatingEntity(rating.ratingId, userId))
    }

    /**
     * Clears the flag on and deletes the row for [localId], then inserts the new rating
     * and the junction row pointing at it.
     */
    @Transaction
    suspend fun replaceRating(
        userId: String,
        localRating: RatingEntity,
        localId: String?,
    ) {
        // localId is used against two tables here: the flag is cleared on ratings, then the row is
        // removed from local_ratings.
        clearLocalRating(localId)
        deleteLocalRating(localId)
        // The new rating and its junction row are written only after both old rows are gone, all
        // in one transaction.
        insertLocalRating(localRating)
        insertRating(UserReleaseRatingEntity(localRating.ratingId, userId))
    }

    /**
     * Inserts the rating, deletes the local row with the same id and points the junction at it.
     */
    @Transaction
    suspend fun updateRating(
        localId: String,
        localRating: RatingEntity,
    ) {
        insertLocalRating(localRating)
        // The delete matches the new rating's own id, not localId.
        deleteLocalRating(localRating.ratingId)
        insertRating(UserReleaseRatingEntity(localRating.ratingId, localId))
    }
}
