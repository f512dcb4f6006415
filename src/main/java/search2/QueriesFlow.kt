/*
 * Adapts a flow of query entity lists into a flow of string lists by applying the mapper to each
 * upstream emission, one emission for each upstream value.
 */
package search2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.data.SearchQueryEntity

private class QueriesFlow(
    private val upstream: Flow<List<SearchQueryEntity>>,
    private val mapper: (List<SearchQueryEntity>) -> List<String>
) : Flow<List<String>> {
    override suspend fun collect(
        collector: FlowCollector<List<String>>
    ) {
        upstream.collect { value ->
            collector.emit(mapper(value))
        }
    }
}
