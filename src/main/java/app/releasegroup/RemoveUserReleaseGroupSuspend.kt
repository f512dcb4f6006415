package app.releasegroup

class RemoveUserReleaseGroupSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseGroupId: String,
) {
    suspend operator fun invoke() {
        with(dataSource.releaseGroupDao) {
            // The relation goes first. The group itself is then deleted, and the user's other
            // groups stay.
            deleteUserReleaseGroup(
                userId = userId,
                releaseGroupId = releaseGroupId,
            )
            deleteReleaseGroup(releaseGroupId = releaseGroupId)
        }
    }
}
