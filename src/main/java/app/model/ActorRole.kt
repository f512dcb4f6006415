package app.model

/**
 * Role of an actor on a release.
 */
enum class ActorRole {
    AUTHOR,
    NARRATOR,
    TRANSLATOR,
    UNKNOWN
}
