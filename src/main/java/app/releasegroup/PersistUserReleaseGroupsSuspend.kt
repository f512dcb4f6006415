/*
 * Saves a user's fetched release groups locally. The user-to-group relations are replaced in one
 * call with entities mapped from the DTOs, and then each group DTO is inserted through the data
 * source.
 */
package app.releasegroup

import app.data.mapper.userReleaseGroupEntityMapper
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.ReleaseGroupDto

class PersistUserReleaseGroupsSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val userId: String,
    private val releaseGroups: List<ReleaseGroupDto>,
) {
    suspend operator fun invoke() {
        with(dataSource.releaseGroupDao) {
            replaceUserReleaseGroups(
                releaseGroupId = userId,
                // Maps every release group to its relation with the user
                userReleaseGroups = ListMapper(userReleaseGroupEntityMapper).invoke(releaseGroups, userId)
            )
            // Runs after the relations are replaced. With an empty list, this loop inserts
            // nothing.
            releaseGroups.forEach { releaseGroup ->
                dataSource.insertReleaseGroup(releaseGroup)
            }
        }
    }
}
