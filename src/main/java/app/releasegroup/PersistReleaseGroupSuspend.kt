/*
 * Inserts one release group DTO into local storage through the local data source.
 */
package app.releasegroup

import no.rensavo.data.common.model.dto.ReleaseGroupDto

class PersistReleaseGroupSuspend(
    private val dataSource: ReleaseGroupLocalDataSource,
    private val releaseGroup: ReleaseGroupDto,
) {
    suspend operator fun invoke() {
        dataSource.insertReleaseGroup(releaseGroup)
    }
}
