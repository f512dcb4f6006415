/*
 * Asks the repository's edit-state source to prepare its edit state; invoke must be called from a
 * coroutine.
 */
package app.bookshelf

import no.rensavo.presentation.bookshelves.BookshelfViewModel

internal class PrepareEditStateCoroutine (viewModel : BookshelfViewModel){

  val viewModel = viewModel

  suspend fun invoke() {

    viewModel.bookshelfRepository.editStateSource.prepareEditState()
}
}
