/*
 * Posts the view model's playback URL to the given event, and posts nothing when the URL is null.
 */
package player.ui

import liveevent.LiveEvent
import no.rensavo.presentation.player.PlayerViewModel

suspend fun triggerConfirmationEvent(viewModel: PlayerViewModel, event: LiveEvent<String>) {
    viewModel.getPlaybackUrl()?.let { url -> event.postValue(url) }
}
