/*
 * Turns one paginated release search result into a stream of search results. On success it saves
 * the query with the returned release ids, then combines mapped releases, download progress and
 * stored release data into each emission; on error it emits that error once.
 */
package search2

import app.content.PaginatedCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import no.rensavo.data.common.model.dto.ReleaseDto
import result.Result

@Suppress("unused")
private suspend fun FlowCollector<Result<SearchResults>>.collectReleaseSearch(
    repository: BeatSearchRepository,
    flowContext: Flow<String>,
    result: Result<PaginatedCollection<ReleaseDto>>,
) {
    when (result) {
        is Result.Success -> {
            val dto = result.data
            val releaseIds = dto.items.map { it.id }
            // Only the first query value is read, so the saved results are keyed by the query
            // current at this moment, and saving finishes before any combined value is emitted.
            val query = flowContext.first()
            repository.saveSearchResults(query, releaseIds)
            emitAll(
                combine(
                    repository.searchResultMapper.mapReleases(releaseIds, flowContext),
                    repository.downloadProgressDispatcher.observe(),
                    repository.storage.observeReleases(releaseIds, flowContext),
                    SearchReleasesLambda(dto)
                )
            )
        }
        is Result.Error -> {
            // A new Result.Error is built from the old error because the failed result's type
            // parameter differs from the emitted one.
            emitAll(
                flowOf(Result.Error(result.error))
            )
        }
    }
}
