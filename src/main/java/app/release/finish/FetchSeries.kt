/*
 * Finds the series entry of the current release and fetches that series through the follow store's
 * API, publishing any error result.
 */
package app.release.finish

import result.Result
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

// Fetch Series
suspend fun ReleaseFinishViewModel.fetchSeries() {
    isLoadingSeries.postValue(true)
    try {
        val seriesId = repository.releaseRepository.fetchSeriesEntry(releaseId)?.seriesId
        // A release with no series entry skips the fetch, and the finally block still clears the
        // flag.
        if (seriesId != null) {
            val result = followStore.api.fetchSeries(seriesId)
            if (result is Result.Error) publishResult(result.error)
        }
    } finally {
        isLoadingSeries.postValue(false)
    }
}
