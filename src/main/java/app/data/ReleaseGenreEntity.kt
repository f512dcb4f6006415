/*
 * Links one release ID to one genre string.
 */
package app.data

data class ReleaseGenreEntity(
    val releaseId: String,
    val genre: String
)
