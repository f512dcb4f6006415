package playback2

import kotlinx.coroutines.flow.StateFlow

/**
 * UI state and progress events are read through separate properties of different types.
 */
interface PlayerViewState {
    val uiState: StateFlow<PlaybackStateHolder?>

    val events: StateFlow<ActivePlaybackProgress?>
}
