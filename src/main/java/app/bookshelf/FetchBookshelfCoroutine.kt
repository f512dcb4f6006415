/*
 * Loads the view model's bookshelf through the repository while the name-edit flag is posted true,
 * then routes an error result to the view model's handler; the flag is posted false in every
 * outcome.
 */
package app.bookshelf

import no.rensavo.presentation.bookshelves.BookshelfViewModel
import result.Result

internal class FetchBookshelfCoroutine (viewModel : BookshelfViewModel){

  val viewModel = viewModel

  suspend fun invoke() {

        val nameEditState = viewModel.nameEditState
        try {
            nameEditState.postValue(true)
            val detailedBookshelf =
                viewModel.bookshelfRepository
                    .fetchBookshelf(viewModel.bookshelfId)
            // Only the error case is acted on here; a success result is not used further in this
            // method.
            if (detailedBookshelf is Result.Error) {
                viewModel.handleError(detailedBookshelf.error)
            }
        } finally {
            nameEditState.postValue(false)
        }
    }
}
