package app.content3

/**
 * Empty-state placeholder of a personal release collection.
 */
enum class ReleasePlaceholder {
    WISHLIST,
    FAVORITE,
    FINISHED
}
