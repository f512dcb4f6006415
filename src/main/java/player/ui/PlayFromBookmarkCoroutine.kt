/*
 * Starts playback of the current track from a given bookmark through the source repository and
 * reports any failure back to the view model.
 */
package player.ui

import app.model.Bookmark
import errors.MeteredNetworkError
import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel
import result.Result

                    internal class PlayFromBookmarkCoroutine(
                    private val model: PlayerViewModel,
                    private val bookmark: Bookmark,
            ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // When there is no playback track id, it returns without playing anything.
            val track = model.getPlaybackTrackId() ?: return
            val result = model.sourceRepository.playFromBookmark(track, bookmark)
            if (result is Result.Error) {
                // A metered-network error posts the bookmark's id to errorMessage instead of going
                // to handleEvent. Every other error goes to handleEvent.
                if (result.error is MeteredNetworkError)
                    model.errorMessage.postValue(bookmark.bookmarkId)
                else
                    model.handleEvent(result.error)
            }
        }
    }
