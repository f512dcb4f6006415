package app.player2

/**
 * The audio content type the player announces to the system (audio attributes).
 */
enum class ContentType {
    SPEECH,
    MUSIC
}
