package app.content

/**
 * Pairs an actorId with a role string; data class equality compares both fields.
 */
data class ActorRole(val actorId: String, val role: String)
