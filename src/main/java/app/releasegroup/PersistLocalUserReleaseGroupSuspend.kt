/*
 * Stores one user's local release group, with its name and release ids, through a single DAO call.
 * Every input is fixed in the constructor, so each instance writes one group.
 */
package app.releasegroup

class PersistLocalUserReleaseGroupSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseGroupId: String,
    private val name: String,
    private val releaseIds: List<String>,
) {
    suspend operator fun invoke() {
        dataSource.releaseGroupDao.persistLocalUserReleaseGroup(
            userId = userId,
            releaseGroupId = releaseGroupId,
            name = name,
            releaseIds = releaseIds,
        )
    }
}
