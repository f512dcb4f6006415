/*
 * Requests one artist's top releases from the remote API and returns the raw Retrofit Response.
 */
package app.release2

import app.content2.AvatarSource
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import retrofit2.Response
import release2.ReleaseRemoteDataSource

internal class FetchActorTopReleases(
    private val remoteSource: ReleaseRemoteDataSource,
    private val artistId: String,
) {

    suspend operator fun invoke(): Response<ReleasesCollectionResultDto> {

        // The artist id is sent as actorId, and the cover width is the mapper's preset for RELEASE
        // avatars.
        return remoteSource.apiClient.getArtistTopReleases(
            actorId = artistId,
            preferredCoverWidth = remoteSource.mapper.presetWidths(type = AvatarSource.AvatarType.RELEASE)
        )
    }

}
