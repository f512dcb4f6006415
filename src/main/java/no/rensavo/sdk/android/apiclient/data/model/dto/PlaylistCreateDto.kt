/*
 * Pairs a required title with a nullable IdDto tracks list, mapped to the JSON keys title and
 * tracks.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistCreateDto(
    @Json(name = "title") val title: String,
    @Json(name = "tracks") val tracks: List<IdDto>?,
)
