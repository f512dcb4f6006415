/*
 * Refreshes a user's group data locally in a fixed order: the group's releases are replaced, its
 * tracks are deleted, and then the DAO's local release groups are removed.
 */
package app.releasegroup

class PersistUserReleaseGroupDataSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseIds: List<String>,
    private val releaseGroupId: String,
) {
    suspend operator fun invoke() {
        with(dataSource.releaseGroupDao) {
            replaceReleaseGroupReleases(
                userId = releaseGroupId,
                releaseIds = releaseIds
            )
            deleteReleaseGroupTracks(
                userId = userId,
                releaseGroupId = releaseGroupId,
            )
            // Takes no user or group id and runs last of the three steps.
            deleteLocalReleaseGroups()
        }
    }
}
