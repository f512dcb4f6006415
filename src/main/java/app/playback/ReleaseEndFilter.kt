/*
 * Forwards a playback state only when it has ended on a RELEASE item, and drops every other value.
 */
package app.playback

import kotlinx.coroutines.flow.FlowCollector
import app.model.PlaybackState
import playback2.PlaybackItemType
import playback2.PlaybackStateHolder

class ReleaseEndFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is cast to PlaybackStateHolder, so a value of any other type throws
        // ClassCastException.
        val state = (value as PlaybackStateHolder).state
        if (state == PlaybackState.ENDED && value.item?.itemType == PlaybackItemType.RELEASE) {
            downstream.emit(value)
        }
    }
}
