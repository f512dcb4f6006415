package engine

import app.player2.PlayerEngineItem

/**
 * Tells the player engine whether an item's uri is a local file or an HTTP source
 * (app.factory.SchemeFilter); prepare and release bracket its use. The player controller
 * (playback.ExoPlayerPlaybackController) checks items through the Supported forms and names
 * the accepted schemes when it refuses one.
 */
interface ItemValidator {
    fun isFile(item: PlayerEngineItem): Boolean

    fun isHttp(item: PlayerEngineItem): Boolean

    fun prepare()

    fun release()

    val onlineSchemes: List<String>

    val localSchemes: List<String>

    fun isOnlineItemSupported(item: PlayerEngineItem): Boolean = isHttp(item)

    fun isLocalItemSupported(item: PlayerEngineItem): Boolean = isFile(item)
}
