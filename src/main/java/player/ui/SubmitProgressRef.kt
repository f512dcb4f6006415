package player.ui

import playback2.PlaybackProgress

/** Stores the playback progress on the holder and notifies a progress change. */
class SubmitProgressRef(

	private val receiver: DownloadStateHolder,
) : (PlaybackProgress) -> Unit {

	override operator fun invoke(p0: PlaybackProgress) {
		receiver.progress = p0
		// Notify after storing so observers of PROGRESS read the new value.
		receiver.notifyChange(DownloadStateHolder.DownloadChange.PROGRESS)
	}
}
