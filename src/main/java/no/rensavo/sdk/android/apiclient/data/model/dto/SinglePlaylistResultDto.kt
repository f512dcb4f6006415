/*
 * Holds one PlaylistDto from the JSON key "playlist"; SinglePlaylistResultDtoJsonAdapter reads and
 * writes it.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SinglePlaylistResultDto(
    @Json(name = "playlist")
    val playlist: PlaylistDto,
)
