/*
 * Suspends until the sleep mode event flow yields its first value, then posts the opposite state:
 * DISABLE when it is true, ENABLE when it is false.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import no.rensavo.presentation.player.PlayerViewModel

/** Reads the current sleep mode state and posts the opposite action. */
class ToggleSleepModeCoroutine(
	private val model: PlayerViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope): Unit = run {
		val enabled = model.playerRepository.sleepModeController.observeEvents().first()
		val state = if (enabled) SleepModeState.DISABLE else SleepModeState.ENABLE
		model.sleepTimerEvent.postValue(state)
	}
}
