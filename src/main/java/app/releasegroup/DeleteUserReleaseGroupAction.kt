/*
 * Deletes a user's release group through the data source's API client, passing deletedAt as text
 * produced by format().
 */
package app.releasegroup

import datetime.format
import java.time.OffsetDateTime

class DeleteUserReleaseGroupAction(
    private val dataSource: ReleaseGroupRemoteDataSource
) {
    suspend operator fun invoke(releaseGroupId: String, userId: Long, deletedAt: OffsetDateTime) =
        dataSource.apiClient.deleteReleaseGroup(releaseGroupId, userId, deletedAt.format())
}
