/*
 * Returns a fixed message noting that a new playback position was submitted.
 */
package playback

object PositionSubmitLog : () -> Any {
    override fun invoke(): Any = "New playback position submitted"
}
