/*
 * Collects the active item id for as long as the calling coroutine runs. For each emitted id it
 * cancels the previous bookmark and release-feature jobs and starts new ones on IO in the view
 * model scope, so only loads for the latest id keep running.
 */
package player.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import no.rensavo.presentation.player.PlayerViewModel

/** Restarts the per-item loading jobs whenever the active item id changes. */
class ObserveActiveItemIdCoroutine(
	private val model: PlayerViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope): Unit = run {
		model.playerRepository.playbackActiveItemId.collect { s: String ->
			model.queueState?.cancel()
			model.queueState = model.viewModelScope.launch(Dispatchers.IO) {
				FetchBookmarksCoroutine(model, s).invoke(this)
			}
			model.volumeState?.cancel()
			model.volumeState = model.viewModelScope.launch(Dispatchers.IO) {
				FetchReleaseFeaturesCoroutine(
					model,
					s,
				).invoke(this)
			}
		}
	}
}
