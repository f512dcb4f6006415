package app.model

/** Where the reader takes a release's content from when it opens it (the reader's mode). */
typealias ReaderItemPosition = ReaderMode
