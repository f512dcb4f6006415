/*
 * Cancels and removes the download of the track that is currently playing, through the view
 * model's download controller.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel
import result.Result

                    internal class CancelDownloadCoroutine(
                    private val model: PlayerViewModel,
            ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Without a playback track id nothing is cancelled. Only an Error result is reported,
            // through handleEvent, and a success is silent.
            val track = model.getPlaybackTrackId() ?: return
            val result = model.settingsStore.downloadController.cancelAndRemoveDownload(track)
            if (result is Result.Error) {
                model.handleEvent(result.error)
            }
        }
    }
