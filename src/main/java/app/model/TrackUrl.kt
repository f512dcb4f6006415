/*
 * Pairs a track id with its URL string.
 */
package app.model

data class TrackUrl(
    val id: String,
    val url: String
)
