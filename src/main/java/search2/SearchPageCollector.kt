/*
 * Emits exactly one series page fetched from the search API, passing page unchanged as the offset
 * and pageSize as the limit.
 */
package search2

import app.content.PaginatedCollection
import app.model.Series
import kotlinx.coroutines.flow.FlowCollector
import result.Result

private suspend fun FlowCollector<Result<PaginatedCollection<Series>>>.collectSearchPage(
    repository: BeatSearchRepository,
    query: String,
    page: Int,
    pageSize: Int,
) {
    emit(
        repository.searchApi.fetchSeriesPaginated(
            query = query,
            offset = page,
            limit = pageSize
        )
    )
}
