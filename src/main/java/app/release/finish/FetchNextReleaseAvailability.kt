/*
 * Refreshes next-release availability for the current release through the repository, keeps the
 * player loading flag raised for the call and publishes any error result.
 */
package app.release.finish

import result.Result
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

// Update the next release availability
suspend fun ReleaseFinishViewModel.fetchNextReleaseAvailability() {
    isLoadingPlayer.postValue(true)
    try {
        val result = repository.fetchNextReleaseAvailability(releaseId)
        if (result is Result.Error) publishResult(result.error)
    } finally {
        isLoadingPlayer.postValue(false)
    }
}
