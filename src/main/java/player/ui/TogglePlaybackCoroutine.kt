/*
 * Toggles playback through the controller and tags the command as coming from the player screen.
 * Any error result goes to the view model's event handler, and success is silent.
 */
package player.ui

import app.logging.PlaybackCommand
import no.rensavo.presentation.player.PlayerViewModel
import result.Result

suspend fun togglePlayback(viewModel: PlayerViewModel) {
    val result = viewModel.playerRepository.playbackController
        .togglePlayback(PlaybackCommand.PLAYER_SCREEN)
    if (result is Result.Error) {
        viewModel.handleEvent(result.error)
    }
}
