/*
 * Passes on only those playback state holders whose state is outside the idle set. Each collect
 * wraps the downstream collector in a filtering collector, so values keep their order.
 */
package playback2

import app.model.PlaybackStateSets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackActiveItemTypeFlow(
    private val upstream: Flow<PlaybackStateHolder>
) : Flow<PlaybackStateHolder> {

    override suspend fun collect(collector: FlowCollector<PlaybackStateHolder>) {
        upstream.collect(PlaybackActiveItemTypeCollector(collector))
    }

    class PlaybackActiveItemTypeCollector(
        private val upstream: FlowCollector<PlaybackStateHolder>
    ) : FlowCollector<PlaybackStateHolder> {

        override suspend fun emit(value: PlaybackStateHolder) {
            // Idle holders are dropped, not mapped, so downstream may see nothing for a long
            // stretch.
            if (!PlaybackStateSets.idleStates.contains(value.state)) {
                upstream.emit(value)
            }
        }
    }
}
