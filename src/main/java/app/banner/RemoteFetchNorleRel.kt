/*
 * Requests one group by id from the API, passing the preset widths for banner images from the
 * query provider. The repository calls it inside `performApiCall`.
 */
package app.banner

import app.content2.AvatarSource

class RemoteFetchNorleRel(
    private val remote: NorleRelRemoteDataSource,
    private val norleRelId: String
) {
    suspend fun fetch() =
        remote.apiClient.getNorleRel(
            norleRelId,
            remote.queryProvider
                .presetWidths(AvatarSource.AvatarType.BANNER),
        )
}
