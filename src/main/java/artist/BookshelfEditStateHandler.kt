package artist

/**
 * Whether the bookshelf screen is in edit mode (renaming the bookshelf); the screen saves it in
 * its instance state and restores it from there.
 */
class BookshelfEditStateHandler {
    var editMode: Boolean = false
}
