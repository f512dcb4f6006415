package bookmark

/** The player screen's names for the bookmark list pieces of package bookmarks. */
typealias BookmarksAdapter = bookmarks.BookmarkAdapter

typealias BookmarkScreen = bookmarks.BookmarksListMode

typealias BookmarksPlaceholderAdapter = bookmarks.PlaceholderAdapter
