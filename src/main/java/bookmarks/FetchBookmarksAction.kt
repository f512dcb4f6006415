/*
 * Fetches the bookmarks for the view model's release while isLoading is raised. Errors go to
 * handleError, and a successful result needs nothing here.
 */
package bookmarks

import no.rensavo.presentation.bookmark.BookmarksViewModel
import result.Result

class FetchBookmarksAction(private val viewModel: BookmarksViewModel) {
    suspend fun run() {
        viewModel.isLoading.postValue(true)
        try {
            when (
                val result = viewModel.bookmarkRepository.fetchBookmarks(viewModel.releaseId)
            ) {
                is Result.Error -> viewModel.handleError(result.error)
                else -> {}
            }
        } finally {
            // Because it sits in finally, isLoading is cleared even if the fetch throws or the
            // coroutine is cancelled.
            viewModel.isLoading.postValue(false)
        }
    }
}
