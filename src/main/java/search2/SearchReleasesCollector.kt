/*
 * Emits exactly one release page fetched from the search API, passing page unchanged as the offset
 * and pageSize as the limit, with no conversion between them.
 */
package search2

import app.content.PaginatedCollection
import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.data.common.model.dto.ReleaseDto
import result.Result

private suspend fun FlowCollector<Result<PaginatedCollection<ReleaseDto>>>.collectReleases(
    repository: BeatSearchRepository,
    query: String,
    page: Int,
    pageSize: Int,
) {
    emit(
        repository.searchApi.fetchReleasesPaginated(
            query = query,
            offset = page,
            limit = pageSize
        )
    )
}
