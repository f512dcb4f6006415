package app.player2

/**
 * The player engine's own state, as its state dispatcher publishes it.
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
    ERROR
}
