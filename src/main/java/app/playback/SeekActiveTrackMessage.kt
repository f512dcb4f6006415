/*
 * Supplies a log message for seeking within the currently active track.
 */
package app.playback

class SeekActiveTrackMessage(
    private val trackWithOffset: ReleasePlaybackActionHandler.TrackWithOffset
) : () -> Any {

    override fun invoke() = "Seeking active track: ${trackWithOffset.track.id}"
}
