/*
 * A suspending no-argument call that fetches one release group from the remote API, requesting
 * image widths preset for releases.
 */
package app.releasegroup

import app.content2.AvatarSource

class FetchReleaseGroupCall(
    private val remoteDataSource: ReleaseGroupRemoteDataSource,
    private val releaseGroupId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return remoteDataSource.api.getReleaseGroup(
            releaseGroupId,
            remoteDataSource.queryProvider.presetWidths(AvatarSource.AvatarType.RELEASE),
        )
    }
}
