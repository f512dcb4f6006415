/*
 * Loads the actor through the repository while posting loading around the request, and turns an
 * error result into either a section title or a call to handleError.
 */
package actor

import actor2.BeatActorRepository
import app.content3.SectionTitle
import errors.NotFoundError
import no.rensavo.presentation.actor.ActorViewModel
import result.Result

internal suspend fun ActorViewModel.fetchActor() {
    loading.postValue(true)
    try {
        val result = repository.actorRepository.fetchActor(actorId)
        if (result is Result.Error) {
            val error = result.error
            // A missing actor still gets its title shown
            if (error is NotFoundError) {
                // The title text is the actor name read from the local DAO for this actorId.
                sortChannel.postValue(
                    SectionTitle.Actor((repository.actorRepository as BeatActorRepository).actorDao.getActorName(actorId))
                )
            } else {
                handleError(error)
            }
        }
    } finally {
        loading.postValue(false)
    }
}
