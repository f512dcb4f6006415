/*
 * Pairs a release group ID with the number of its releases.
 */
package app.data

data class ReleaseGroupCountsRecord(
    val releaseGroupId: String,
    val releaseCount: Int
)
