/*
 * Follows the same flow as PlayFromBookmarkCoroutine, but identifies the bookmark by a string key
 * instead of a Bookmark object.
 */
package player.ui

import errors.MeteredNetworkError
import kotlinx.coroutines.CoroutineScope
import no.rensavo.presentation.player.PlayerViewModel
import result.Result

                    internal class PlayFromBookmarkUrlCoroutine(
                    private val model: PlayerViewModel,
                    private val bookmarkKey: String,
            ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The value named url holds the playback track id; when it is null, nothing is played.
            val url = model.getPlaybackTrackId() ?: return
            val result = model.sourceRepository.playFromBookmark(url, bookmarkKey)
            if (result is Result.Error) {
                if (result.error is MeteredNetworkError)
                    // A metered-network error posts the key itself to errorMessage, and any other
                    // error goes to handleEvent.
                    model.errorMessage.postValue(bookmarkKey)
                else
                    model.handleEvent(result.error)
            }
        }
    }
