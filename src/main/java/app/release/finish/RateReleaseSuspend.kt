/*
 * Saves a rating and comment for the current release through the preferences, raising the save
 * loading flag during the call and passing any error result to publishResult.
 */
package app.release.finish

import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import result.Result

suspend fun rateRelease(viewModel: ReleaseFinishViewModel, rating: Int, comment: String) {
    val isLoading = viewModel.isLoadingSave
    // The loading flag is cleared whether the request succeeds or throws.
    try {
        isLoading.postValue(true)
        val result = viewModel.preferences.rateRelease(rating, comment, viewModel.releaseId)
        if (result is Result.Error) {
            viewModel.publishResult(result.error)
        }
    } finally {
        isLoading.postValue(false)
    }
}
