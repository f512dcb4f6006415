/*
 * Pairs an avatar id with optional artwork metadata for its image.
 */
package app.model

data class Avatar(
    val id: String,
    val image: ArtworkMetaData?,
)
