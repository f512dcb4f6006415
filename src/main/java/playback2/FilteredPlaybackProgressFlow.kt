/*
 * Passes along a source flow of progress-and-string pairs but drops some of them. Each collect
 * starts a fresh collection of the source through a private filtering collector.
 */
package playback2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredPlaybackProgressFlow(
    val source: Flow<Pair<ActivePlaybackProgress?, String?>>
) : Flow<Pair<ActivePlaybackProgress?, String?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ActivePlaybackProgress?, String?>>) {
        source.collect(FilterCollector(collector))
    }

    private class FilterCollector(
        private val collector: FlowCollector<Pair<ActivePlaybackProgress?, String?>>
    ) : FlowCollector<Pair<ActivePlaybackProgress?, String?>> {

        override suspend fun emit(value: Pair<ActivePlaybackProgress?, String?>) {
            val progress = value.first
            val userId = value.second
            // A null progress always passes, whatever the second value; otherwise the item's title
            // must exactly equal the pair's second value.
            if (progress == null || progress.item.title == userId) {
                collector.emit(value)
            }
        }
    }
}
