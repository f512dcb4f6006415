/*
 * Keeps the player state in a state flow that the dispatcher exposes as playerState.
 * updatePlaybackState replaces that state and logs any failure instead of throwing it. Playback
 * progress comes from a separate flow that starts at null, and this class never writes to it.
 */
package playback

import logging.logError
import app.player2.PlayerStateHolder
import app.player2.PlayerEnginePlaybackProgress
import engine.StateDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class PlaybackStateHolder : StateDispatcher {

    private val emptyState: MutableStateFlow<PlayerEnginePlaybackProgress?> = MutableStateFlow<PlayerEnginePlaybackProgress?>(null)
    private val playbackState: MutableStateFlow<PlayerStateHolder> =
        MutableStateFlow<PlayerStateHolder>(PlayerStateHolder())

    override val playerState: MutableStateFlow<PlayerStateHolder>
        get() = playbackState

    override val playbackProgress: MutableStateFlow<PlayerEnginePlaybackProgress?>
        get() = emptyState

    fun updatePlaybackState(state: PlayerStateHolder) {
        // A failed assignment is logged with UpdateFailureLog, so callers never see the exception.
        runCatching { playbackState.value = state }
            .onFailure { logError(it, null, UpdateFailureLog) }
    }

    companion object {
        @JvmField
        val DEFAULT_ORDER = arrayOf(3, 2)
    }
}
