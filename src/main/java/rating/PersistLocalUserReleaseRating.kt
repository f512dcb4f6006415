/*
 * Stores a user's release rating on the device through the DAO's replaceLocalRating call.
 */
package rating

import app.data.RatingEntity

suspend fun persistLocalUserReleaseRating(
    localDataSource: RatingLocalDataSource,
    userId: String,
    itemId: String,
    title: String,
    score: Int,
    description: String?
) {
    // The entity's kind is fixed to "release".
    localDataSource.ratingDao.replaceLocalRating(
        userId,
        RatingEntity(
            itemId,
            title,
            "release",
            score,
            description
        )
    )
}
