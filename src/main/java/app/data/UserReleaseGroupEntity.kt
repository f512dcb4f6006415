/*
 * Links one user to one release group.
 */
package app.data

data class UserReleaseGroupEntity private constructor(
    val referenceId: Long,
    val releaseGroupId: String,
    val userId: String,
) {
    /**
     * Public constructor; it sets referenceId to 0.
     */
    constructor(
        releaseGroupId: String,
        userId: String,
    ) : this(0L, releaseGroupId, userId)
}
