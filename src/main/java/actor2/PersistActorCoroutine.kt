package actor2

import app.mapping.ContentMappers
import app.model.Actor

class PersistActorCoroutine(
    private val repository: BeatActorRepository,
    private val actor: Actor,
) {
    suspend fun run() {
        // The actor row is written before its images, without a sort name.
        repository.actorDao.insertActorWithoutSortName(ContentMappers.actorEntityMapper(actor))
        repository.imageDao.insertImages(ContentMappers.imageListMapper(actor))
    }
}
