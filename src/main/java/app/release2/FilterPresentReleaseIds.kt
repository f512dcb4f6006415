package app.release2

import no.rensavo.data.common.model.dto.ReleasesIdCollectionResultDto
import release2.ReleaseRemoteDataSource
import retrofit2.Response

internal class FilterPresentReleaseIds(
        private val remoteSource: ReleaseRemoteDataSource,
        private val filterIds: String,
        private val userId: String,
) {

    suspend operator fun invoke(): Response<ReleasesIdCollectionResultDto> {
        // filterIds names the group, userId the release ids asked about, as one string unchanged.
        return remoteSource.apiClient.getReleaseIdsInGroup(
                groupAlias = filterIds,
                releaseIds = userId,
        )
    }

}
