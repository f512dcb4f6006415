/*
 * Bundles the player view state and the playback interactor with a coroutine scope that runs on
 * the default dispatcher.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import playback2.PlaybackInteractor
import playback2.PlayerViewState

class PlaybackScopeHolder(
    val stateDispatcher: PlayerViewState,
    val playbackController: PlaybackInteractor,
) {
    /**
     * The supervisor job keeps one failed child from cancelling its siblings or the scope itself.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
