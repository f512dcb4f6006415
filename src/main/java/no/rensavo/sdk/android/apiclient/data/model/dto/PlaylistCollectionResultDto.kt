package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Playlist collection result.
 *
 * @property playlists Playlists in the result
 */
@JsonClass(generateAdapter = true)
data class PlaylistCollectionResultDto(
    @Json(name = "playlists") val playlists: List<PlaylistDto>,
)
