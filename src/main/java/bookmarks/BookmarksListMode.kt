package bookmarks

/**
 * Where a bookmark list is shown; BookmarkAdapter picks its row layout from it (the bookmarks
 * screen, the reader's contents dialog, the full-screen player).
 */
enum class BookmarksListMode {
    BOOKMARKS,
    BOOKMARKS_READER,
    BOOKMARKS_PLAYER;

    companion object {
        /** The reader's list, as the reader's callers name it. */
        val READER = BOOKMARKS_READER

        /** The player's list, as the player's callers name it. */
        val PLAYER = BOOKMARKS_PLAYER
    }
}
