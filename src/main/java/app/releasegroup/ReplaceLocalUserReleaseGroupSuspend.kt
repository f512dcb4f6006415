/*
 * Overwrites a user's local copy of one release group with a server DTO. The DTO is mapped to an
 * entity, and the DAO gets the group id and the DTO's release ids together.
 */
package app.releasegroup

import app.data.mapper.releaseGroupEntityMapper
import no.rensavo.data.common.model.dto.ReleaseGroupDto

class ReplaceLocalUserReleaseGroupSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseGroup: ReleaseGroupDto,
    private val releaseGroupId: String,
) {
    suspend operator fun invoke() {
        // A null releases list is passed as an empty ArrayList, so the DAO always receives a list.
        dataSource.releaseGroupDao.persistReleaseGroupWithUser(
            userId = userId,
            releaseGroup = releaseGroupEntityMapper.map(releaseGroup),
            releaseGroupId = releaseGroupId,
            releaseIds = releaseGroup.releases?.mapTo(ArrayList()) { it.id } ?: ArrayList()
        )
    }
}
