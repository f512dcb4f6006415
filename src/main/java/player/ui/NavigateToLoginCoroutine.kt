package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel

/** Logs out, then navigates to the login screen on the main thread. */
class NavigateToLoginCoroutine(
	private val model: PlayerViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope): Unit = run {
		// Logout finishes on the calling coroutine first; only the navigation moves to the main
		// thread.
		model.roleChecker.logout()
		model.runOnMainThread {
			model.router.navigateTo(model.tracker.buildCache())
		}
	}
}
