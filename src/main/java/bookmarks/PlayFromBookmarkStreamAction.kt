/*
 * Plays the release from a bookmark identified only by its id string, passing any error and that
 * id to handleAction. ConfirmStreamOnMeteredNetworkAction starts it.
 */
package bookmarks

import no.rensavo.presentation.bookmark.BookmarksViewModel
import result.Result

class PlayFromBookmarkStreamAction(
    private val viewModel: BookmarksViewModel,
    private val bookmarkId: String
) {
    suspend fun run() {
        when (
            val result = viewModel.bookmarkRepository.playFromBookmark(viewModel.releaseId, bookmarkId)
        ) {
            is Result.Error -> BookmarksViewModel.handleAction(viewModel, result.error, bookmarkId)
            else -> {}
        }
    }
}
