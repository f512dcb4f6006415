/*
 * Cancels the current release's download and removes it through the download controller.
 */
package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

suspend fun ReaderViewModel.cancelDownload() {
    releaseInteractor.downloadController.cancelAndRemoveDownload(releaseId)
}
