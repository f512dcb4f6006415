/*
 * Builds a message naming the requested item by the handler's itemHashCode value for it.
 */
package playback

import app.player2.PlayerEngineItem

class RequestLog(
    private val handler: ExoPlayerPlaybackHandler,
    private val item: PlayerEngineItem
) : () -> Any {
    override fun invoke(): Any =
        "Requested playback for item ${handler.itemHashCode(item)}"
}
