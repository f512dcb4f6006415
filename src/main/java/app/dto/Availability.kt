package app.dto

/**
 * The stream kind a request names in its path: online playback, offline download or preview.
 */
enum class Availability { ONLINE, OFFLINE, PREVIEWS }
