/*
 * Supplies a log message for seeking inside a newly selected track.
 */
package app.playback

class SeekNewTrackMessage(
    private val trackWithOffset: ReleasePlaybackActionHandler.TrackWithOffset
) : () -> Any {

    override fun invoke() = "Seeking within new track: ${trackWithOffset.track.id}"
}
