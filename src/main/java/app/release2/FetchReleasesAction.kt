/*
 * Fetches the releases of one group from the remote API client, passing the two keys given at
 * construction and the image widths preset for release images.
 */
package app.release2

import app.content2.ImagePresets
import release2.ReleaseRemoteDataSource

class FetchReleasesAction(
    private val remoteSource: ReleaseRemoteDataSource,
    private val startKey: String,
    private val endKey: String
) {
    suspend operator fun invoke(input: String): ApiResponse<List<ReleaseNetwork>?> {
        val releaseAction = ImagePresets.AvatarType.RELEASE
        return remoteSource.apiClient
            .getReleasesInGroup(
                apiKey = startKey,
                contentId = input,
                widthQuality = remoteSource.imagePresets.presetWidths(releaseAction),
                apiPrivilege = endKey
            )
    }
}
