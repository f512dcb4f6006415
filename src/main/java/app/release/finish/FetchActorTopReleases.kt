/*
 * Looks up the actor credited with the "author" role on the current release and fetches that
 * actor's top releases through user settings, publishing any error result.
 */
package app.release.finish

import result.Result
import no.rensavo.presentation.release.finish.ReleaseFinishViewModel

// Fetch releases from the same actor
suspend fun ReleaseFinishViewModel.fetchActorTopReleases() {
    isLoadingRatings.postValue(true)
    try {
        val actorId =
            repository.relatedRepository.actorDao.getActorIdWithRole(releaseId, "author")
        if (actorId != null) {
            val result = userSettings.fetchActorTopReleases(actorId)
            if (result is Result.Error) publishResult(result.error)
        }
    } finally {
        // This is in finally, so the ratings loading flag clears even when the lookup or fetch
        // throws.
        isLoadingRatings.postValue(false)
    }
}
