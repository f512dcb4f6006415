/*
 * Groups release, track and user ids into one value-compared record.
 */
package app.model

data class DownloadTag(
    val releaseId: String,
    val trackId: String,
    val userId: String
)
