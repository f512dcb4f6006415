package app.release2

import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import release2.ReleaseRemoteDataSource

internal class FilterPresentReleaseIds(
        private val remoteSource: ReleaseRemoteDataSource,
        private val filterIds: String,
        private val userId: String,
) {

    suspend operator fun invoke(): APIResult<StandardResponse<ReleasesCollectionResultDto>> {
        // filterIds goes out as one string, unchanged, together with the user id.
        return remoteSource.apiClient.getReleaseIdsInGroup(
                releaseIds = filterIds,
                userId = userId,
        )
    }

}
