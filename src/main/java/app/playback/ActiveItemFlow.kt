/*
 * Wraps a flow of playback state holders so that collectors see each holder whose state is in the
 * active set, and null in place of every other holder. Collecting the wrapper collects the source
 * through a mapping collector.
 */
package app.playback

import app.model.PlaybackStateSets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import playback2.PlaybackStateHolder

private class ActiveItemFlow<out T : PlaybackStateHolder>(
    private val releaseFlow: Flow<T>,
) : Flow<T?> {
    private class ActiveItemMapCollector<T : PlaybackStateHolder>(
        private val stateFlowCollector: FlowCollector<T?>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Inactive states become null and active ones pass unchanged, so each upstream value
            // yields exactly one emission.
            val state = when (value.state !in PlaybackStateSets.activeStates) {
                true -> null
                false -> value
            }

            stateFlowCollector.emit(value = state)
        }
    }

    /**
     * Nothing runs until collect is called, and each call starts a fresh collection of the source
     * flow.
     */
    override suspend fun collect(collector: FlowCollector<T?>) {
        releaseFlow
            .collect(collector = ActiveItemMapCollector(collector))
    }
}
