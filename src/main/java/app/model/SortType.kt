package app.model

/**
 * Sort order of a release list; NONE keeps the server's order.
 */
enum class SortType {
    NONE,
    TITLE,
    AUTHOR_NAME,
    DATE_OF_PUBLICATION
}
