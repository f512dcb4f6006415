/*
 * Removes the current release's downloaded files through the download controller, raising
 * isLoadingFollow during the call and handing any error result to handleAction rather than
 * publishResult.
 */
package app.release.finish

import no.rensavo.presentation.release.finish.ReleaseFinishViewModel
import result.Result

suspend fun removeDownloadedRelease(viewModel: ReleaseFinishViewModel) {
    val isLoading = viewModel.isLoadingFollow
    // The loading flag is cleared whether the request succeeds or throws.
    try {
        isLoading.postValue(true)
        val result = viewModel.trackRepository.downloadController.removeRelease(viewModel.releaseId)
        if (result is Result.Error) {
            viewModel.handleAction(result.error)
        }
    } finally {
        isLoading.postValue(false)
    }
}
