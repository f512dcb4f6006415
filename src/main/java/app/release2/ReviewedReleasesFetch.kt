/*
 * Requests one range of releases rated by a user from the remote API, asking for images at the
 * widths preset for release avatars.
 */
package app.release2

import app.content2.AvatarSource
import app.content2.ImagePresets
import result.Result
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import retrofit2.Response
import release2.ReleaseRemoteDataSource

class ReviewedReleasesFetch(
    private val source: ReleaseRemoteDataSource,
    private val userId: String
) {

    suspend operator fun invoke(range: String): Response<ReleasesCollectionResultDto> {
        // source.mapper must be an ImagePresets, or this cast throws ClassCastException.
        val avatarWidth = (source.mapper as ImagePresets)
            .presetWidths(AvatarSource.AvatarType.RELEASE)

        return source.apiClient.getReleasesRatedBy(
            userId = userId,
            range = range,
            preferredImageWidths = avatarWidth
        )
    }
}
