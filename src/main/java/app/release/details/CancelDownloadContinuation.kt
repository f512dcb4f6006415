/*
 * Cancels and removes the download of the model's release; an error result goes to the model's API
 * error handler, and any other result is ignored.
 */
package app.release.details

import result.Result
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

// ReleaseDetailsViewModel$cancelDownload$1
class CancelDownloadContinuation(private val model: ReleaseDetailsViewModel) {
    suspend fun run() {
        when (val result = model.downloader.downloadController.cancelAndRemoveDownload(model.releaseId)) {
            is Result.Error -> model.handleApiError(result.error)
            else -> Unit
        }
    }
}
