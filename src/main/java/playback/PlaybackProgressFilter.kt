/*
 * Passes progress updates downstream, dropping any flagged skipPropagation.
 */
package playback

import app.player2.PlayerEnginePlaybackProgress
import kotlinx.coroutines.flow.FlowCollector

class PlaybackProgressFilter<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not PlayerEnginePlaybackProgress throw ClassCastException here.
        if (!(value as PlayerEnginePlaybackProgress).skipPropagation) downstream.emit(value)
    }

}
