package app.playback

import kotlinx.coroutines.CoroutineScope
import playback2.PlaybackInteractor
import playback2.PlayerViewState

class PlaybackScopeHolder(
    val stateDispatcher: PlayerViewState,
    val playbackController: PlaybackInteractor,
) {
    /**
     * Built once, when the holder is constructed, and shared by its users.
     */
    val scope: CoroutineScope = CoroutineScope(
        rg.f_2
            .a()
            .plus(rg.y0_2.a),
    )
}
