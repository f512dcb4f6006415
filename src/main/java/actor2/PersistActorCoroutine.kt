package actor2

import app.data.ImageEntity
import app.mapping.ContentMappers
import app.model.Actor

class PersistActorCoroutine(
    private val repository: BeatActorRepository,
    private val actor: Actor,
) {
    suspend fun run() {
        // The actor row is written before its images; an actor already stored keeps its sort name.
        repository.actorDao.upsertActor(ContentMappers.productDtoMapper(actor))
        repository.imageDao.insertImages(ContentMappers.actorListMapper(actor).toMutableList<ImageEntity?>())
    }
}
