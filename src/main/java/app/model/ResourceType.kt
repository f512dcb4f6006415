package app.model

/**
 * What a stream source plays: a whole release or one track.
 */
enum class ResourceType {
    RELEASE,
    TRACK,
    UNKNOWN
}
