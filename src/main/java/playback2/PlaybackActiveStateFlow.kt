/*
 * Maps every playback state holder to whether its state is in the active set. Exactly one Boolean
 * is emitted per upstream value, with no filtering or deduplication.
 */
package playback2

import app.model.PlaybackStateSets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaybackActiveStateFlow(
    private val upstream: Flow<PlaybackStateHolder>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PlaybackActiveStateCollector(collector))
    }

    class PlaybackActiveStateCollector(
        private val upstream: FlowCollector<Boolean>
    ) : FlowCollector<PlaybackStateHolder> {

        override suspend fun emit(value: PlaybackStateHolder) {
            // Any state outside the active set gives false, so repeated false values reach the
            // collector.
            upstream.emit(PlaybackStateSets.activeStates.contains(value.state))
        }
    }
}
