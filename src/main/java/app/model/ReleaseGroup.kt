/*
 * A named release group with optional description and artwork image.
 */
package app.model

data class ReleaseGroup(
    val id: String,
    val name: String,
    val description: String?,
    val image: ArtworkMetaData?,
)
