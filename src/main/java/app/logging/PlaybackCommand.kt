package app.logging

/**
 * The place in the app a playback command came from, as handed to the analytics events.
 */
enum class PlaybackCommand {
    MINI_PLAYER,
    PLAYER_SCREEN,
    BOOK_SCREEN,
    MY_BOOKS_SCREEN,
    REMOTE_CONTROL
}
