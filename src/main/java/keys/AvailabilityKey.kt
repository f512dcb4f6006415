package keys

/**
 * How a stream is asked for: to play online, to keep offline, or as a preview.
 */
enum class AvailabilityKey { ONLINE, OFFLINE, PREVIEWS }
