package app.player2

/**
 * How the player reaches an item's audio: streamed over the network, or a local file stored
 * plain or encrypted.
 */
enum class ItemType {
    ONLINE,
    LOCAL_UNENCRYPTED,
    LOCAL_ENCRYPTED
}
