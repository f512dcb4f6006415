package app.release2

import app.content2.ImagePresets
import release2.ReleaseRemoteDataSource

// Network fetch methods
private suspend fun ReleaseRemoteDataSource.fetchFavoriteReleases(
    userId: String,
    index: String?,
) = apiClient.getUserFavoriteReleases(
    userId,
    index,
    imageDimensionsParser.presetWidths(ImagePresets.AvatarType.RELEASE),
)
