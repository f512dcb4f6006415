/*
 * Forwards only values whose playback state is SWITCHING_PLAYBACK_ITEM and drops all others. Each
 * value is cast to PlaybackStateHolder, so values must be of that type.
 */
package app.playback

import app.model.PlaybackState
import kotlinx.coroutines.flow.FlowCollector
import playback2.PlaybackStateHolder

internal class SwitchingItemFilterCollector<T : Any>(
    private val downstreamCollector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val playbackStateHolder = value as PlaybackStateHolder

        if (playbackStateHolder.state == PlaybackState.SWITCHING_PLAYBACK_ITEM) {
            downstreamCollector.emit(value = value)
        }
    }
}
