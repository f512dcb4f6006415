package app.releasegroup

class RemoveUserReleaseGroupSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseGroupId: String,
) {
    suspend operator fun invoke() {
        with(dataSource.releaseGroupDao) {
            // The relation goes first. The user's local group is then deleted without using
            // releaseGroupId.
            deleteUserReleaseGroup(
                userId = userId,
                releaseGroupId = releaseGroupId,
            )
            deleteLocalUserReleaseGroup(userId = userId)
        }
    }
}
