/*
 * Seeks the repository's playback controller to the given position.
 */
package player.ui

import no.rensavo.presentation.player.PlayerViewModel

suspend fun seekTo(viewModel: PlayerViewModel, position: Int) {
    viewModel.playerRepository.playbackController.seekTo(position)
}
