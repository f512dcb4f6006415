/*
 * Renames the view model's bookshelf through its repository, posting the edit-mode flag true
 * during the update and false afterwards, even on failure; invoke must run inside a coroutine.
 */
package app.bookshelf

import no.rensavo.presentation.bookshelves.BookshelfViewModel

internal class CommitEditChangesCoroutine (viewModel : BookshelfViewModel ,newName : String){

  val viewModel = viewModel
  val newName = newName

  suspend fun invoke() {

    val editModeState = viewModel.editModeState
    try {
        editModeState.postValue(true)
        viewModel.bookshelfRepository
            .updateName(viewModel.bookshelfId, newName)
    } finally {
        editModeState.postValue(false)
    }
}
}
