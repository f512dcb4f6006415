/*
 * Adds the view model's current release to the bookshelf bookId on an IO coroutine, then reloads
 * that bookshelf while isRefreshing is true.
 */
package app.release.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

internal class AddToExistingBookshelfContinuation(
    private val viewModel: ReleaseDetailsViewModel,
    private val bookId: String
) {
    fun addToBookshelf() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val isRefreshing = viewModel.isRefreshing
            try {
                // postValue is used because this runs off the main thread, and the finally block
                // clears the flag even if adding or loading throws.
                isRefreshing.postValue(true)
                viewModel.bookshelfRepo.addToBookshelf(bookId, viewModel.releaseId)
                viewModel.loadBookshelf(bookId)
            } finally {
                isRefreshing.postValue(false)
            }
        }
    }
}
