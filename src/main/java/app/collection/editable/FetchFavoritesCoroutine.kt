/*
 * Fetches favorite releases while loadingState is raised. The finally block clears loadingState
 * even on exceptions, and errors go to handleError.
 */
package app.collection.editable

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel
import result.Result

suspend fun EditableReleaseCollectionViewModel.fetchFavorites() {
    try {
        loadingState.postValue(true)

        when (val result = catalogSource.fetchFavoriteReleases()) {
            is Result.Success -> {}
            is Result.Error -> handleError(result.error)
        }
    } finally {
        loadingState.postValue(false)
    }
}
