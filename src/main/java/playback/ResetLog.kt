/*
 * Returns a fixed message announcing that playback is being reset.
 */
package playback

object ResetLog : () -> Any {
    override fun invoke(): Any = "Resetting playback"
}
