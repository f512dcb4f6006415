/*
 * Removes the view model's release from downloads through the download controller and passes an
 * error result to handleError, while success stays silent.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result

class RemoveDownloadCoroutine(private val viewModel: ReleaseDetailsViewModel) {
    suspend operator fun invoke() {
        val result = viewModel.downloader.downloadController.removeRelease(viewModel.releaseId)
        if (result is Result.Error) {
            viewModel.handleError(result.error)
        }
    }
}
