/*
 * Links one user to one rating ID.
 */
package app.data

data class UserReleaseRatingEntity private constructor(
    val referenceId: Long,
    val ratingId: String,
    val userId: String
) {
    /**
     * Public constructor; it sets referenceId to 0.
     */
    constructor(
        ratingId: String,
        userId: String
    ) : this(0L, ratingId, userId)
}
