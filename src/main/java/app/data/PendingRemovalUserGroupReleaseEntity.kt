/*
 * Names one release in one user release group for one user.
 */
package app.data

data class PendingRemovalUserGroupReleaseEntity(
    val userId: String,
    val userReleaseGroupId: String,
    val releaseId: String
)
