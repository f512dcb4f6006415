/*
 * Fetches finished releases from the collection source, raising the loading flag meanwhile and
 * publishing the error when the result is an error.
 */
package app.collection.editable

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel
import result.Result

internal suspend fun fetchFinishedReleases(viewModel: EditableReleaseCollectionViewModel) {
    try {
        viewModel.loadingState.postValue(true)
        val result = viewModel.collectionSource.fetchFinishedReleases()
        if (result is Result.Error) {
            viewModel.publishResult(result.error)
        }
    } finally {
        // Clearing the flag in finally means a throw or cancellation still resets it.
        viewModel.loadingState.postValue(false)
    }
}
