/*
 * Builds a pausing message with the current item's itemHashCode, or null when no item is current.
 */
package playback

class PausingLog(private val handler: ExoPlayerPlaybackHandler) : () -> Any {
    override fun invoke(): Any = "Pausing playback ${handler.currentItem()?.let(handler::itemHashCode)}"
}
