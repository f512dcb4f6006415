/*
 * Creates a release group on the server through the remote source's public API client rather than
 * its executor, so the raw call result is returned to the caller unwrapped.
 */
package app.releasegroup

import java.time.OffsetDateTime

import app.data.mapper.releaseGroupPatchMapper
import app.time.toApiDateString

class CreateUserReleaseGroupSuspend(
    private val remoteDataSource: ReleaseGroupRemoteDataSource,
    private val releaseIds: List<String>,
    private val title: String,
    private val version: Long,
    private val updatedAt: OffsetDateTime,
) {
    /**
     * The body comes from the patch mapper over the release ids and title, and updatedAt is sent
     * as an API date string.
     */
    suspend operator fun invoke() =
        remoteDataSource.apiClient.createReleaseGroup(
            body = releaseGroupPatchMapper.map(releaseIds, title),
            version = version,
            dateString = updatedAt.toApiDateString(),
        )
}
