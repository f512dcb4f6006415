/*
 * Lazily supplies the log message for toggling playback.
 */
package app.playback

internal object TogglePlaybackLog : () -> Any {
    override fun invoke(): Any = "Toggling playback"
}
