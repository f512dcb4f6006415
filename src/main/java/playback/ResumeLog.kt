/*
 * Builds a resuming message with the current item's itemHashCode, or null when no item is current.
 */
package playback

class ResumeLog(private val handler: ExoPlayerPlaybackHandler) : () -> Any {
    override fun invoke(): Any =
        "Resuming playback ${handler.currentItem()?.let(handler::itemHashCode)}"
}
