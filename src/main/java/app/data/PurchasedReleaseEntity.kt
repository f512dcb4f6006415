/*
 * Records whether one user has purchased one release, as a value object with hand-written
 * equality, hashing and text over its fields.
 */
package app.data

class PurchasedReleaseEntity(
    val releaseId: String,
    val userId: String,
    val isPurchased: Boolean,
) {
    /**
     * Set to zero for every instance, so it never tells two objects apart in equals or hashCode.
     */
    val referenceId = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PurchasedReleaseEntity)
            return false
        if (referenceId != other.referenceId)
            return false
        if (releaseId != other.releaseId)
            return false
        if (userId != other.userId)
            return false
        if (isPurchased != other.isPurchased)
            return false

        return true
    }

    /**
     * Folds each field in with a multiply-by-31 step, in the same order equals compares them.
     */
    override fun hashCode() = referenceId.hashCode().times(other = 31).plus(releaseId.hashCode()).times(31).plus(userId.hashCode()).times(31).plus(isPurchased.hashCode())

    override fun toString() = "PurchasedReleaseEntity(referenceId=$referenceId, releaseId=$releaseId, userId=$userId, isPurchased=$isPurchased)"
}
