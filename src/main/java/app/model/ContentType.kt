package app.model

/**
 * What a stored mime type belongs to: a whole release or one track.
 */
enum class ContentType {
    RELEASE,
    TRACK
}
