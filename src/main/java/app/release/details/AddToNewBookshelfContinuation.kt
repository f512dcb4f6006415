/*
 * Creates a bookshelf named bookshelfName holding the model's release, setting isHidden to true
 * while the call runs and posting the name as a toast once it succeeds.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

// ReleaseDetailsViewModel$addToNewBookshelf$1
class AddToNewBookshelfContinuation(
    private val model: ReleaseDetailsViewModel,
    private val bookshelfName: String
) {
    suspend fun run() {
        try {
            model.isHidden.postValue(true)
            model.bookshelfRepo.createBookshelf(bookshelfName, model.releaseId)
            model.toastMessage.postValue(bookshelfName)
        } finally {
            // This runs even if createBookshelf throws, so isHidden is always reset.
            model.isHidden.postValue(false)
        }
    }
}
