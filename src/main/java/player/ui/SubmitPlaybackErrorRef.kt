package player.ui

import errors.ViewError

/** Stores the playback error on the holder and notifies the change. */
class SubmitPlaybackErrorRef(

	private val receiver: DownloadStateHolder,
) : (ViewError?) -> Unit {

	override operator fun invoke(error: ViewError?) {
		receiver.playbackError = error
		// A null error is stored too, clearing any earlier error before the notification.
		receiver.notifyChange(DownloadStateHolder.DownloadChange.PLAYBACK_ERROR)
	}
}
