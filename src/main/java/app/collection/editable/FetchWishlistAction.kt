/*
 * Fetches wishlist releases from the release source, raising the loading flag meanwhile and
 * publishing the error when the result is an error.
 */
package app.collection.editable

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel
import result.Result

internal suspend fun fetchWishlist(viewModel: EditableReleaseCollectionViewModel) {
    try {
        viewModel.loadingState.postValue(true)
        val result = viewModel.releaseSource.fetchWishlistReleases()
        if (result is Result.Error) {
            viewModel.publishResult(result.error)
        }
    } finally {
        // Clearing the flag in finally means a throw or cancellation still resets it.
        viewModel.loadingState.postValue(false)
    }
}
