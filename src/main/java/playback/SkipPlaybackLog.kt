/*
 * Supplies a fixed log message for a skipped playback request.
 */
package playback

object SkipPlaybackLog : () -> Any {

    override fun invoke() = "Skipping playback request"

}
