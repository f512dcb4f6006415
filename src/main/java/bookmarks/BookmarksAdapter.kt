package bookmarks

/** The bookmark list adapter under the name its screens use. */
typealias BookmarksAdapter = BookmarkAdapter
