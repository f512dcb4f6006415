/*
 * Deletes one bookmark by id through the view model's repository and suspends until done.
 */
package bookmarks

import no.rensavo.presentation.bookmark.BookmarksViewModel

class DeleteBookmarkAction(
    private val viewModel: BookmarksViewModel,
    private val bookmarkId: String
) {
    suspend fun run() {
        viewModel.bookmarkRepository.deleteBookmark(bookmarkId)
    }
}
