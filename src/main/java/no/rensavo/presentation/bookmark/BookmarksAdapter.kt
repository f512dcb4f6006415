package no.rensavo.presentation.bookmark

/** The reader's name for the bookmark list adapter. */
typealias BookmarksAdapter = bookmarks.BookmarkAdapter
