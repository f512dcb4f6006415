/*
 * Creates a car-mode bookmark for a track id, then posts the bookmark-created event.
 */
package player.ui

import app.livedata.postUnit
import no.rensavo.presentation.player.PlayerViewModel

suspend fun createCarModeBookmark(viewModel: PlayerViewModel, trackId: String) {
    viewModel.sourceRepository.createCarModeBookmark(trackId)
    viewModel.bookmarkCreatedEvent.postUnit()
}
