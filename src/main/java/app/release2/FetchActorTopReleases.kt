package app.release2

import app.content2.ImagePresets
import release2.ReleaseRemoteDataSource

internal class FetchActorTopReleases(
    private val remoteSource: ReleaseRemoteDataSource,
    private val artistId: String,
) {

    suspend operator fun invoke(): APIResult<StandardResponse<ListResultContainer<ArtistReleaseDto>>> {

        // The avatar size comes from the mapper's preset widths for the RELEASE avatar type.
        return remoteSource.apiClient.getArtistTopReleases(
            actorId = artistId,
            avatarSize = remoteSource.mapper.presetWidths(type = ImagePresets.AvatarType.RELEASE)
        )
    }

}
