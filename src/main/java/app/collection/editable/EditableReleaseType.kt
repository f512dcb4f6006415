package app.collection.editable

/**
 * The user's editable release collections that ReleaseCollectionFragment shows: each has its own
 * title, placeholder, source and remove action.
 */
enum class EditableReleaseType {
    WISH_LIST,
    FAVORITES,
    FINISHED
}
