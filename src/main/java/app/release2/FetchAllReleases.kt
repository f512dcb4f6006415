package app.release2

import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto

internal class FetchAllReleases(private val fetchAllFilteredReleases: suspend (String) -> APIResult<ReleasesCollectionResultDto>) {
    /**
     * Delegates to the injected function and passes the query unchanged.
     */
    suspend operator fun invoke(query: String): APIResult<ReleasesCollectionResultDto> = fetchAllFilteredReleases.invoke(query)
}
