/*
 * Requests releases related to a release id with the release-avatar preset widths; the cast throws
 * if the mapper is not ImagePresets.
 */
package app.release2

import app.content2.AvatarSource
import app.content2.ImagePresets
import release2.ReleaseRemoteDataSource

@JvmSuppressWildcards
internal suspend fun fetchRelatedReleasesSuspend(remoteDataSource: ReleaseRemoteDataSource, releaseId: String): Any? {
    return remoteDataSource.apiClient.getRelatedReleases(releaseId, (remoteDataSource.mapper as ImagePresets).presetWidths((AvatarSource.AvatarType.RELEASE)))
}
