/*
 * A suspending call bound to one user that fetches that user's release groups from the remote API
 * for the id passed at each invocation, requesting release-preset image widths.
 */
package app.releasegroup

import app.content2.AvatarSource

class FetchUserReleaseGroupsCall(
    private val remoteDataSource: ReleaseGroupRemoteDataSource,
    private val userId: String,
) : suspend (String) -> Any? {
    override suspend fun invoke(
        releaseGroupId: String,
    ): Any? {
        return remoteDataSource.api.getUserReleaseGroups(
            userId,
            releaseGroupId,
            remoteDataSource.queryProvider.presetWidths(AvatarSource.AvatarType.RELEASE),
        )
    }
}
