package actor

import app.content3.SectionTitle
import errors.NotFoundError
import no.rensavo.presentation.actor.ActorViewModel
import result.Result

internal suspend fun ActorViewModel.fetchActor() {
    // The finally block clears loading even when getActor throws or the coroutine is cancelled, so
    // the indicator cannot stay on.
    loading.postValue(true)
    try {
        val result = repository.actorRepository.getActor(actorId)
        if (result is Result.Failure) {
            val error = result.error
            // A missing actor still gets its title shown
            if (error is NotFoundError) {
                sortChannel.postValue(
                    SectionTitle.ActorTitle(repository.actorRepository.releaseDao.getActorTitle(actorId))
                )
            } else {
                // Any failure other than NotFoundError goes to handleError; success needs no
                // action here.
                handleError(error)
            }
        }
    } finally {
        loading.postValue(false)
    }
}
