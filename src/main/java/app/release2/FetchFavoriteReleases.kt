package app.release2

import app.content2.ImagePresets

// Network fetch methods
private suspend fun ReleaseRemoteDataSource.fetchFavoriteReleases(
    userId: String,
    index: String?,
) = apiClient.getUserFavouriteReleases(
    userId,
    index,
    imageDimensionsParser.presetWidths(ImagePresets.AvatarType.RELEASE),
)
