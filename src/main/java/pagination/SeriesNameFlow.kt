/*
 * Each collect re-collects upstream with a SeriesNameCollector wrapped around the downstream
 * collector, so names arrive in upstream order.
 */
package pagination

import app.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted series to its name.
internal class SeriesNameFlow(
    private val upstream: Flow<Series>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SeriesNameCollector(collector))
    }
}
