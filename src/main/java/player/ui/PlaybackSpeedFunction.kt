/*
 * Stores a new playback speed in the holder, then calls notifyChange with PLAYBACK_SPEED.
 */
package player.ui

class PlaybackSpeedFunction(private val receiver: DownloadStateHolder) : (Float) -> Unit {

    override fun invoke(speed: Float) {
        receiver.apply {
            playbackSpeed = speed
            notifyChange(DownloadStateHolder.DownloadChange.PLAYBACK_SPEED)
        }
    }
}
