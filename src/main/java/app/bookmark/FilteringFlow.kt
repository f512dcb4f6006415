/*
 * Wraps an upstream flow of playback state holders and drops every value whose state is in the
 * idle set, forwarding all other values unchanged and in order. The filtering collector is created
 * per collection, so it keeps no state.
 */
package app.bookmark

import app.model.PlaybackStateSets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import playback2.PlaybackStateHolder

class FilteringFlow(private val upstream: Flow<PlaybackStateHolder>) : Flow<PlaybackStateHolder> {
    override suspend fun collect(collector: FlowCollector<PlaybackStateHolder>) {
        return upstream.collect(FilteringCollector(collector))
    }
    class FilteringCollector(private val downstream: FlowCollector<PlaybackStateHolder>) : FlowCollector<PlaybackStateHolder> {
        override suspend fun emit(value: PlaybackStateHolder) {
            val activeStates = PlaybackStateSets.activeStates
            // Only idleStates decides the outcome; a state outside that set is emitted downstream.
            val isIdleState = value.state in PlaybackStateSets.idleStates
            if (!isIdleState) {
                downstream.emit(value)
            }
        }
    }
}
