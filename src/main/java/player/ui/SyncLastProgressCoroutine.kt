/*
 * Fetches the last progresses and submits the last release to the notifier only on success with
 * true data. Errors and false results do nothing.
 */
package player.ui

import no.rensavo.presentation.player.PlayerViewModel
import result.Result

suspend fun syncLastProgress(viewModel: PlayerViewModel) {
    val result = viewModel.downloadManager.fetchLastProgresses()
    if (result is Result.Success && result.data) {
        viewModel.notifier.submitLastRelease()
    }
}
