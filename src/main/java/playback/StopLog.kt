/*
 * Returns a fixed message announcing that playback is being stopped.
 */
package playback

object StopLog : () -> Any {
    override fun invoke(): Any = "Stopping playback"
}
