/*
 * Builds a position discontinuity message that embeds the index given at construction.
 */
package playback

class DiscontinuityLog(private val index: Int) : () -> Any {
    override fun invoke(): Any = "Position discontinuity: $index"
}
