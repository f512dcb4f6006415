package player.ui

/** Stores whether playback is active on the holder and notifies the change. */
class SubmitPlaybackStateRef(

	private val receiver: DownloadStateHolder,
) : (Boolean) -> Unit {

	override operator fun invoke(active: Boolean) {
		receiver.playbackActive = active
		// Notify after storing so observers see the updated active flag.
		receiver.notifyChange(DownloadStateHolder.DownloadChange.PLAYBACK_STATE)
	}
}
