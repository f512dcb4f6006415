/*
 * Collects non-null UI states through a switching-item filter into a state collector, suspending
 * until the flow ends.
 */
package app.playback

import kotlinx.coroutines.flow.filterNotNull
import playback2.PlaybackStateHolder

internal class TrackSwitchingInitCoroutine(private val input: PlaybackScopeHolder) {
    suspend operator fun invoke() {
        input.stateDispatcher.uiState.filterNotNull().collect(SwitchingItemFilterCollector(PlaybackStateCollector<PlaybackStateHolder>(input)))
    }
}
