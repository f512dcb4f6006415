/*
 * Deletes the fragment view model's bookshelf on an IO coroutine whenever invoked, ignoring the
 * bundle, then exits; the edit-mode flag is posted true for the work and false afterwards.
 */
package app.bookshelf

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BundleLaunchHandler(private val viewModel: BookshelfFragment) : Function1<Bundle?, Unit> {
  override fun invoke(it: Bundle?) {

    var bookshelfViewModel = viewModel.viewModel
    bookshelfViewModel.viewModelScope.launch(Dispatchers.IO) {
        val editModeState = bookshelfViewModel.editModeState
        try {

            editModeState.postValue(true)
            bookshelfViewModel.bookshelfRepository.deleteBookshelf(bookshelfId = bookshelfViewModel.bookshelfId)
            // Reached only if the deletion returned without throwing.
            bookshelfViewModel.exit()

        } finally {
            // Runs even when deletion or exit throws, so the flag is cleared on failure too.
            editModeState.postValue(false)
        }
    }
}
}
