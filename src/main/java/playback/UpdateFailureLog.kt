/*
 * Returns the fixed message that PlaybackStateHolder logs when a state update fails.
 */
package playback

object UpdateFailureLog : () -> Any {
    override fun invoke(): Any = "Unable to send playback state update"
}
