package app.actor.interactor

import result.Result

/**
 * Loads an actor (bio and top releases) from the backend into the local store.
 */
interface ActorRepository {

    suspend fun fetchActor(actorId: String): Result<Unit>
}
