/*
 * Requests the actor's top releases and sends any error result to handleError, posting failed as
 * true before the request and false in finally.
 */
package actor

import no.rensavo.presentation.actor.ActorViewModel
import result.Result

internal suspend fun ActorViewModel.fetchActorTopReleases() {
    failed.postValue(true)
    try {
        val result = repository.fetchActorTopReleases(actorId)
        if (result is Result.Error) {
            handleError(result.error)
        }
    } finally {
        failed.postValue(false)
    }
}
