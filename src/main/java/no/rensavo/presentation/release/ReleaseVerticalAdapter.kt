package no.rensavo.presentation.release

/** The vertical release list adapter (app.bookshelf.dialog.VerticalReleaseAdapter) under the name the release screens use. */
typealias ReleaseVerticalAdapter = app.bookshelf.dialog.VerticalReleaseAdapter
