/*
 * Requests a user's recommended releases, passing the mapper's preset image widths for release
 * avatars.
 */
package app.release2

import app.content2.AvatarSource
import release2.ReleaseRemoteDataSource

private suspend fun ReleaseRemoteDataSource.fetchRecommendedReleases(
    userId: String,
) = apiClient.getRecommendedReleases(
    userId,
    mapper.presetWidths(AvatarSource.AvatarType.RELEASE),
)
