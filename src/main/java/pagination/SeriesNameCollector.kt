/*
 * Adapts a String collector to receive Series by forwarding each series' name downstream.
 */
package pagination

import app.model.Series
import kotlinx.coroutines.flow.FlowCollector

internal class SeriesNameCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Series> {

    override suspend fun emit(value: Series) {
        collector.emit(value.name)
    }
}
