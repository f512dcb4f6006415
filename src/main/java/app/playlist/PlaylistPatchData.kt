/*
 * Pairs a nullable playlist title with a nullable list of track ids.
 */
package app.playlist

internal data class PlaylistPatchData(
    val title: String?,
    val trackIds: List<String>?,
)
