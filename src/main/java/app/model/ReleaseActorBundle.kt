package app.model

/**
 * Pairs an Actor with the ActorRole that ReleaseBundle filters on.
 */
data class ReleaseActorBundle(
    val role: ActorRole,
    val actor: Actor
)
