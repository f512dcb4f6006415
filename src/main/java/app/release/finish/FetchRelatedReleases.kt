/*
 * Fetches related releases for the current release, keeps the credits loading flag raised
 * throughout and publishes any error result.
 */
package app.release.finish

import result.Result
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

// Fetch related releases
suspend fun ReleaseFinishViewModel.fetchRelatedReleases() {
    isLoadingCredits.postValue(true)
    try {
        val result = repository.fetchRelatedReleases(releaseId)
        if (result is Result.Error) publishResult(result.error)
    } finally {
        isLoadingCredits.postValue(false)
    }
}
