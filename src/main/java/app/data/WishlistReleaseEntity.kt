/*
 * Records that a release is on a user's wishlist.
 */
package app.data

data class WishlistReleaseEntity private constructor(
    val referenceId: Long,
    val releaseId: String,
    val userId: String
) {
    /**
     * Public constructor; it sets referenceId to 0.
     */
    constructor(
        releaseId: String,
        userId: String
    ) : this(0L, releaseId, userId)
}
