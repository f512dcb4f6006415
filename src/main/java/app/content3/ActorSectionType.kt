package app.content3

/**
 * Heading kind of an actor section on the release details screen.
 */
enum class ActorSectionType {
    AUTHOR,
    AUTHORS,
    NARRATOR,
    NARRATORS,
    AUTHOR_AND_NARRATOR,
    ILLUSTRATOR,
    RELATED
}
