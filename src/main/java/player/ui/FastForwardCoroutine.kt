/*
 * Suspending block that asks the player repository's playback controller to fast-forward. It does
 * not use the scope it is given.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel

internal class FastForwardCoroutine(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.playerRepository.playbackController.fastForward()
    }
}
