package app.release2

import app.content2.AvatarSource
import release2.ReleaseRemoteDataSource

// Network fetch methods
private suspend fun ReleaseRemoteDataSource.fetchFavoriteReleases(
    userId: String,
    index: String,
) = apiClient.getUserFavoriteReleases(
    userId,
    index,
    mapper.presetWidths(AvatarSource.AvatarType.RELEASE),
)
