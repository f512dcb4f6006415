/*
 * Adapts a flow of playback states into a flow of item ids. Each downstream collector is wrapped
 * so that every upstream state is emitted as its itemId.
 */
package app.bookmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import playback2.PlaybackStateHolder

// Maps each upstream playback state to its item id.
class StringMapFlow(private val upstream: FilteringFlow) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StringMapFlow.StringMapCollector(collector))
    }

    

private class StringMapCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<PlaybackStateHolder> {

    override suspend fun emit(value: PlaybackStateHolder) {
        val id = value.itemId
        collector.emit(id)
    }
}
}
