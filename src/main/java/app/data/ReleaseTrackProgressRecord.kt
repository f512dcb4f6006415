/*
 * Attaches a release id to a MediaProgressEntity, carried as trackProgress.
 */
package app.data

data class ReleaseTrackProgressRecord(
    val releaseId: String,
    val trackProgress: MediaProgressEntity
)
