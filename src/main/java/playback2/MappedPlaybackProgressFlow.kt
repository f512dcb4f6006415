/*
 * Turns the filtered pair flow into a flow of bare progress values, dropping each pair's second
 * element.
 */
package playback2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPlaybackProgressFlow(
    val source: FilteredPlaybackProgressFlow
) : Flow<ActivePlaybackProgress?> {

    override suspend fun collect(collector: FlowCollector<ActivePlaybackProgress?>) {
        source.collect(MappingCollector(collector))
    }

    private class MappingCollector(
        private val collector: FlowCollector<ActivePlaybackProgress?>
    ) : FlowCollector<Pair<ActivePlaybackProgress?, String?>> {

        override suspend fun emit(value: Pair<ActivePlaybackProgress?, String?>) {
            // Null progress values pass through unchanged, so collectors still see a null that the
            // filter let through.
            val progress = value.first
            collector.emit(progress)
        }
    }
}
