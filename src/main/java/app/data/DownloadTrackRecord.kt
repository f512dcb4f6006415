/*
 * Pairs a track ID with a url that cannot be null.
 */
package app.data

data class DownloadTrackRecord(
    val trackId: String,
    val url: String
)
