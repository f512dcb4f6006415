/*
 * Queries availability for a release with isExpanded set during the call, and posts the success
 * data to isDownloadEnabled.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result

suspend fun ReleaseDetailsViewModel.fetchReviewAvailability(releaseId: String) {
    isExpanded.postValue(true)
    try {
        // Results other than success are ignored, which leaves isDownloadEnabled unchanged.
        when (val availabilityResult = profileRepo.api.fetchSearch(releaseId, 1)) {
            is Result.Success -> isDownloadEnabled.postValue(availabilityResult.data)
            else -> Unit
        }
    } finally {
        isExpanded.postValue(false)
    }
}
