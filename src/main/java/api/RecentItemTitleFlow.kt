/*
 * Maps each upstream LoadState to its tag releaseId, emitting null when the state or tag is null;
 * nothing is filtered.
 */
package api

import app.model.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentItemTitleFlow(val upstream: Flow<LoadState?>): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = upstream.collect { fetchState ->
        val title = fetchState?.tag?.releaseId
        collector.emit(title)
    }
}
