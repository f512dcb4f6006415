/*
 * Fetches recommended releases for the current release through the repository, keeps the tracks
 * loading flag raised until it finishes or throws, and publishes an error result.
 */
package app.release.finish

import result.Result
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

suspend fun ReleaseFinishViewModel.fetchRecommendedReleases() {
    isLoadingTracks.postValue(true)
    try {
        val result = repository.fetchRecommendedReleases(releaseId)
        if (result is Result.Error) publishResult(result.error)
    } finally {
        isLoadingTracks.postValue(false)
    }
}
