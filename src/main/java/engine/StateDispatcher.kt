package engine

import app.player2.PlayerEnginePlaybackProgress
import app.player2.PlayerStateHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Where the player engine publishes its state and the progress of the current item.
 */
interface StateDispatcher {
    val playerState: MutableStateFlow<PlayerStateHolder>

    val playbackProgress: MutableStateFlow<PlayerEnginePlaybackProgress?>
}
