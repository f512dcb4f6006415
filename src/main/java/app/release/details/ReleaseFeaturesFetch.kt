/*
 * Fetches a release's features while isFeaturesLoading is true; any error result goes to
 * publishResult, and success triggers nothing here.
 */
package app.release.details

import no.rensavo.presentation.release.details.ReleaseDetailsViewModel
import result.Result

suspend fun ReleaseDetailsViewModel.fetchFeatures(releaseId: String) {
        isFeaturesLoading.postValue(true)
        try {
            val result = featuresInteractor.fetchReleaseFeatures(releaseId)
            if (result is Result.Error) {
                publishResult(result.error)
            }
        } finally {
            // This is cleared in finally, even if the fetch throws.
            isFeaturesLoading.postValue(false)
        }
    }
