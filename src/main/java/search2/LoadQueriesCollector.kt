/*
 * Streams the stored search queries for a user as string lists, or emits the fixed
 * DIRECTIONS_PERSIST_KEY list once and completes when userId is null.
 */
package search2

import app.mapping.ContentMappers
import app.util3.PairFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import searchlocal.SearchLocalDataSource
import app.data.SearchQueryEntity
import kotlinx.coroutines.flow.Flow

internal suspend fun FlowCollector<List<String>>.loadQueries(
    userId: String?,
    DIRECTIONS_PERSIST_KEY: List<String>,
    dataSource: SearchLocalDataSource
) {
    // emitAll keeps this collector busy for as long as the DAO flow runs, re-emitting each
    // transformed list it produces.
    emitAll(
        userId?.let { uid ->
            val mapper = ContentMappers.nameExtractor
            (dataSource.queryDao.observeSearchQueries(uid) as Flow<List<SearchQueryEntity>>).map(PairFactory.wrap(mapper, mapper)::invoke)
        } ?: flowOf(DIRECTIONS_PERSIST_KEY),
    )
}
