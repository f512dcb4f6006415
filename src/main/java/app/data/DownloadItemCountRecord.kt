/*
 * Pairs a release ID with the count of its tracks.
 */
package app.data

data class DownloadItemCountRecord(
    val releaseId: String,
    val trackCount: Int
)
