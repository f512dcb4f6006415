package app.bookshelf.dialog

/** The vertical release list adapter under the name the search screen uses. */
typealias ReleaseVerticalAdapter = VerticalReleaseAdapter
