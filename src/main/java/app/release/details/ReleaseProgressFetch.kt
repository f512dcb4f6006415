/*
 * Syncs progress for the view model's releaseId with isSelected set during the call; only a
 * successful sync submits the last release.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result

suspend fun ReleaseDetailsViewModel.fetchReleaseProgress() {
    isSelected.postValue(true)
    try {
        if (syncRepo.fetchProgress(releaseId) is Result.Success) {
            themeRepo.submitLastRelease()
        }
    } finally {
        isSelected.postValue(false)
    }
}
