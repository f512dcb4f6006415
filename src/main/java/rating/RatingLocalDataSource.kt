package rating

import app.data.RatingEntity
import app.mapping.ContentMappers
import app.useractions.saveRating
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.RatingDto

class RatingLocalDataSource(
    internal val db: BeatDatabase
) {
    /**
     * The DAO is looked up once at construction and reused for every call.
     */
    internal val ratingDao = db.ratingDao()

    /** The DAO under the name the rating flows use. */
    internal val dao get() = ratingDao

    /** Stores the user's new rating of the release under the id made on the device. */
    suspend fun replaceLocal(userId: String, ratingId: String, releaseId: String, rating: Int, review: String?) =
        ratingDao.replaceLocalRating(userId, RatingEntity(ratingId, releaseId, "release", rating, review))

    /** Puts the rating as the server stored it in place of the one made under [localId]. */
    suspend fun updateFromRemote(userId: String, rating: no.rensavo.sdk.android.apiclient.data.model.dto.RatingDto, localId: String) =
        saveRating(userId, rating, localId)

    /** Stores the user's rating as the server has it. */
    suspend fun saveRating(userId: String, rating: RatingDto) =
        ratingDao.updateRating(userId, ContentMappers.ratingDtoToEntityMapper(rating))

    /** Sets the stored rating's value and note (the DAO's UPDATE takes value, id, note). */
    suspend fun updateRating(rating: Int, ratingId: String, review: String?) {
        ratingDao.fetchRatings(rating, ratingId, review)
    }
}
