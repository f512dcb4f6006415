package no.rensavo.sdk.android.apiclient.data.model.dto

import ze.Json
import ze.JsonClass

/**
 * Wraps the one playlist found under the required "playlist" key.
 */
@JsonClass(generateAdapter = true)
internal data class SinglePlaylistResultDto(
    @Json(name = "playlist")
    val playlist: PlaylistDto,
)
