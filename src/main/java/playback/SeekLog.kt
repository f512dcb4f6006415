/*
 * Builds a seek message with the target position and the current item's itemHashCode, or null when
 * none.
 */
package playback

class SeekLog(
    private val position: Long,
    private val handler: ExoPlayerPlaybackHandler
) : () -> Any {
    override fun invoke(): Any =
        "Seeking to position: $position (${handler.currentItem()?.let(handler::itemHashCode)})"
}
