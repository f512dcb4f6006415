package release

/** The horizontal release row adapter (app.bookshelf.dialog.HorizontalReleaseAdapter) under the name the end-of-book screen uses. */
typealias ReleaseHorizontalAdapter = app.bookshelf.dialog.HorizontalReleaseAdapter
