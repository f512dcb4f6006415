/*
 * Narrows a stream of state holders to the state of one release. Each upstream value yields its
 * holder's state when the item id matches the given release id, and null otherwise.
 */
package playback2

import app.model.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackStateFlow(
    private val releaseId: String,
    private val upstream: Flow<PlaybackStateHolder>
) : Flow<PlaybackState?> {

    override suspend fun collect(collector: FlowCollector<PlaybackState?>) {
        upstream.collect(PlaybackStateCollector(collector, releaseId))
    }

    class PlaybackStateCollector(
        private val upstream: FlowCollector<PlaybackState?>,
        private val releaseId: String
    ) : FlowCollector<PlaybackStateHolder> {

        override suspend fun emit(value: PlaybackStateHolder) {
            // Null is emitted, not skipped, for holders of any other item or of no item.
            upstream.emit(value.takeIf { it.itemId == releaseId }?.state)
        }
    }
}
