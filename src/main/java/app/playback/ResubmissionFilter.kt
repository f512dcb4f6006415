/*
 * Flow wrapper that passes on only playback states of type RELEASE_PREVIEW and drops every other
 * state. It subscribes to upstream again on each collect.
 */
package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import playback2.PlaybackItemType
import playback2.PlaybackStateHolder

/**
 * Only lets playback states of type [PlaybackItemType.RELEASE_PREVIEW] through.
 */
class ResubmissionFilter constructor(private val upstream: Flow<PlaybackStateHolder>) :
    Flow<PlaybackStateHolder> {

    override suspend fun collect(collector: FlowCollector<PlaybackStateHolder>) {
        // Filtering happens inline in the wrapping collector, with no buffering between upstream
        // and downstream.
        upstream.collect(ResubmissionFilterCollector(collector))
    }

    /**
     * Forwards only release preview items to the downstream collector.
     */
    class ResubmissionFilterCollector constructor(private val downstream: FlowCollector<PlaybackStateHolder>) :
        FlowCollector<PlaybackStateHolder> {

        override suspend fun emit(value: PlaybackStateHolder) {
            // Non-preview states are dropped silently, so downstream sees no emission for them.
            if (value.itemType == PlaybackItemType.RELEASE_PREVIEW) {
                downstream.emit(value)
            }
        }
    }
}
