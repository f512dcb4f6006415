/*
 * Supplies a log message recording which release has started playing.
 */
package app.playback

class PlaybackInitiatedMessage(private val releaseId: String) : () -> Any {
    override fun invoke() = "Release playback initiated: $releaseId"
}
