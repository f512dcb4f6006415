/*
 * Asks the repository to play the release from the given Bookmark. On an error it calls
 * handleAction with that bookmark's id, so the handling can refer to it. A success needs nothing
 * further here.
 */
package bookmarks

import app.model.Bookmark
import no.rensavo.presentation.bookmark.BookmarksViewModel
import result.Result

class PlayFromBookmarkAction(
    private val viewModel: BookmarksViewModel,
    private val bookmarkItem: Bookmark
) {
    suspend fun run() {
        when (
            val result = viewModel.bookmarkRepository.playFromBookmark(viewModel.releaseId, bookmarkItem)
        ) {
            is Result.Error -> BookmarksViewModel.handleAction(viewModel, result.error, bookmarkItem.bookmarkId)
            else -> {}
        }
    }
}
