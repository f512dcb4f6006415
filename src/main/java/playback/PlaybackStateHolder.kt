package playback

import app.logging.logError
import app.player2.PlayerStateHolder
import app.state.StateDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class PlaybackStateHolder : StateDispatcher {

    private val emptyState: MutableStateFlow<PlayerStateHolder?> = MutableStateFlow<PlayerStateHolder?>(null)
    private val playbackState: MutableStateFlow<PlayerStateHolder> =
        MutableStateFlow<PlayerStateHolder>(PlayerStateHolder())

    override val playbackStateFlow: MutableStateFlow<PlayerStateHolder>
        get() = playbackState

    override val emptyStateFlow: MutableStateFlow<PlayerStateHolder?>
        get() = emptyState

    fun updatePlaybackState(state: PlayerStateHolder) {
        // A failed assignment is logged and dropped, so callers never see the exception.
        runCatching { playbackState.value = state }
            .onFailure { logError(it, null, UpdateFailureLog) }
    }

    companion object {
        /**
         * Lets Java callers read this as a static field without going through Companion.
         */
        @JvmField
        val DEFAULT_ORDER = arrayOf(3, 2)
    }
}
