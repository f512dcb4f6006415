/*
 * Flags whether a given user has borrowed a given release.
 */
package app.data

data class BorrowedReleaseEntity private constructor(
    val referenceId: Long,
    val releaseId: String,
    val userId: String,
    val isBorrowed: Boolean
) {
    /**
     * Public constructor; it sets referenceId to 0, so callers never supply one.
     */
    constructor(
        releaseId: String,
        userId: String,
        isBorrowed: Boolean
    ) : this(0L, releaseId, userId, isBorrowed)
}
