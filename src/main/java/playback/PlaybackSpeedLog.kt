/*
 * When invoked, builds a log message giving the new playback speed.
 */
package playback

@Suppress("MemberVisibilityCanBePrivate")
class PlaybackSpeedLog(val speed: Float) : () -> Any {

    override fun invoke() = "Changing playback speed: $speed"

}
