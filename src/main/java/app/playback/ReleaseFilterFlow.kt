/*
 * Wraps an upstream flow of PlaybackStateHolder values and forwards only those whose state is
 * outside PlaybackStateSets.idleStates. Order is kept, and nothing extra is emitted.
 */
package app.playback

import app.model.PlaybackStateSets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import playback2.PlaybackStateHolder

class ReleaseFilterFlow(private val upstream: Flow<PlaybackStateHolder>) : Flow<PlaybackStateHolder> {
    override suspend fun collect(collector: FlowCollector<PlaybackStateHolder>) {
        upstream.collect(ReleaseFilterCollector(collector))
    }

    private class ReleaseFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because the outer flow always builds this collector with T inferred
            // as PlaybackStateHolder.
            val stateHolder = value as PlaybackStateHolder
            // Only states outside the excluded set are passed downstream
            if (stateHolder.state !in PlaybackStateSets.idleStates) {
                collector.emit(value)
            }
        }
    }
}
