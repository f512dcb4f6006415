package app.model

/**
 * How the reader gets its content; ONLINE always streams, any other (or no) mode may use a
 * completed download.
 */
enum class ReaderMode {
    ONLINE
}

/** Where a release is (re)loaded from in the reader; the same choice as ReaderMode. */
typealias ReleaseOrigin = ReaderMode
