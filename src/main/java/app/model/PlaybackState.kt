package app.model

/**
 * The playback state the app shows: the engine's state plus switching between the items of a
 * release.
 */
enum class PlaybackState {
    NONE,
    IDLE,
    PREPARING_PLAYBACK,
    PREPARING_PAUSED,
    BUFFERING,
    PLAYING,
    PLAYING_BUFFERING,
    PAUSED,
    ENDED,
    ERROR,
    SWITCHING_PLAYBACK_ITEM
}
