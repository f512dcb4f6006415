/*
 * Passes the query to the injected suspend function and returns its Retrofit Response untouched,
 * adding no logic.
 */
package app.release2

import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import retrofit2.Response

internal class FetchAllReleases(private val fetchAllFilteredReleases: suspend (String) -> Response<ReleasesCollectionResultDto>) {
    suspend operator fun invoke(query: String): Response<ReleasesCollectionResultDto> = fetchAllFilteredReleases.invoke(query)
}
