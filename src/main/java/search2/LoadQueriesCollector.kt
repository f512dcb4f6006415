package search2

import app.mapping.ContentMappers
import app.util3.PairFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

private suspend fun FlowCollector<List<String>>.loadQueries(
    userId: String?,
    DIRECTIONS_PERSIST_KEY: List<String>,
    dataSource: SearchLocalDataSource
) {
    // Without a user id the given list is emitted once; otherwise that user's stored queries are
    // observed.
    emitAll(
        userId?.let { uid ->
            val mapper = ContentMappers.searchQueryMapper
            dataSource.queryDao.observeSearchQueries(uid).map(PairFactory.create(mapper, mapper))
        } ?: flowOf(DIRECTIONS_PERSIST_KEY),
    )
}
