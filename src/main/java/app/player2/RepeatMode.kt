package app.player2

/**
 * The wake mode the player holds while playing; AUTO derives it from the item type.
 */
enum class RepeatMode {
    AUTO,
    NONE,
    LOCAL,
    NETWORK
}
