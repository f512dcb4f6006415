package app.model

/**
 * Media type of a release.
 */
enum class ReleaseType {
    AUDIO_BOOK,
    E_BOOK,
    PODCAST,
    UNKNOWN
}
