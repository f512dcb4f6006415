package app.release.finish

import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import result.Result

suspend fun fetchUserReleaseRating(viewModel: ReleaseFinishViewModel) {
    val isLoading = viewModel.isLoadingDetails
    // The loading flag is cleared whether the request succeeds or throws.
    try {
        isLoading.postValue(true)
        val result = viewModel.repository.fetchUserReleaseRating(viewModel.releaseId)
        // Only a failure is published; a successful result is not read here.
        if (result is Result.Error) {
            viewModel.publishResult(result.error)
        }
    } finally {
        isLoading.postValue(false)
    }
}
