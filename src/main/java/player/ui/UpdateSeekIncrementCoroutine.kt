/*
 * Passes the seek increment, unchanged, to the speed store's setPlaybackSpeed method.
 */
package player.ui

import no.rensavo.presentation.player.PlayerViewModel

suspend fun updateSeekIncrement(viewModel: PlayerViewModel, seekIncrement: Int) {
    viewModel.playerRepository
        .speedStore
        .setPlaybackSpeed(seekIncrement)
}
