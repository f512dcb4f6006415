/*
 * Posts the download controller's stored size for this release into the view model's countdown
 * value.
 */
package app.release.finish

import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

suspend fun getDownloadedReleaseFilesSize(viewModel: ReleaseFinishViewModel) {
    viewModel.countdown.postValue(viewModel.trackRepository.downloadController.getReleaseSize(viewModel.releaseId))
}
