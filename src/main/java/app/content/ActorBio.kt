package app.content

/**
 * Holds an actor's summary, content and url, any of which may be null.
 */
data class ActorBio(val summary: String?, val content: String?, val url: String?)
