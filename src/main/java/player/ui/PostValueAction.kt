package player.ui

import playback2.PlaybackProgress
import no.rensavo.presentation.player.PlayerViewModel

/** Posts [value] to the view model's pending dialog data. */
class PostValueAction(
	private val model: PlayerViewModel,
	private val value: PlaybackProgress,
) : () -> Unit {

	override operator fun invoke() {
		// postValue may be called from any thread; delivery happens on the main thread.
		model.pendingDialog.postValue(value)
	}
}
