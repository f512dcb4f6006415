/*
 * Plain pair of a releaseId and a trackId, with no Room table.
 */
package app.data

data class TrackRecord(
    val releaseId: String,
    val trackId: String
)
