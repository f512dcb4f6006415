/*
 * Summarizes a release group by id, name, release count and optional images.
 */
package app.model

data class ReleaseGroupMetaData(
    val releaseGroupId: String,
    val name: String,
    val releaseCount: Int,
    val releaseImages: List<ArtworkMetaData>?,
)
