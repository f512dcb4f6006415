package actor2

import app.data.ActorEntity

// Adapts a plain two-argument function to a suspending call.
class LoadActorFunction(
    private val receiver: (actorEntity: ActorEntity?, subscribedActorIds: List<*>) -> Any?
) {
    /**
     * The result is untyped; callers cast it to whatever the receiver returns.
     */
    suspend operator fun invoke(actorEntity: ActorEntity?, subscribedActorIds: List<*>): Any? =
        receiver(actorEntity, subscribedActorIds)
}
