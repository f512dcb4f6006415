package validation

import app.player2.PlayerEngineItem

/**
 * Checks that an item's uri has a scheme the player can open for its item type.
 */
class ItemValidator(
    val onlineSchemes: List<String> = listOf("http", "https"),
    val localSchemes: List<String> = listOf("file", "content"),
) {
    fun isOnlineItemSupported(item: PlayerEngineItem): Boolean = item.uri.scheme?.lowercase() in onlineSchemes

    fun isLocalItemSupported(item: PlayerEngineItem): Boolean = item.uri.scheme?.lowercase() in localSchemes
}
