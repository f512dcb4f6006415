/*
 * Holds a view state, an optional playback repository and a coroutine scope.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import playback2.PlayerViewState
import repository.PlaybackRepository

class PlaybackCoroutineScope2(
    val stateDispatcher: PlayerViewState,
    val playbackRepository: PlaybackRepository?
) {
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the scope or its other
     * children.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
