/*
 * Holds one playlist read from or written to JSON, with snake_case keys mapped to properties; only
 * url and tracks are nullable.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistDto(

    @Json(name = "id") val id: String,

    @Json(name = "title") val title: String,

    @Json(name = "description") val description: String,

    @Json(name = "permission") val permission: String,

    @Json(name = "track_count") val trackCount: Int,

    @Json(name = "duration") val duration: Long,

    @Json(name = "url") val url: String?,

    @Json(name = "tracks") val tracks: List<TrackDto>?
)
