/*
 * Describes a release read from JSON. id, title and type are required strings, and every other
 * property is nullable, so its key may be absent or null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.dto.LocalDateDto

/**
 * Some property names differ from their JSON keys, such as originalTitle for original_title and
 * favoriteesCount for favouritees_count.
 */
@JsonClass(generateAdapter = true)
data class ReleaseDto(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "copyright") val copyright: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "language") val language: String?,
    @Json(name = "original_title") val originalTitle: String?,
    @Json(name = "release_date") val releaseDate: LocalDateDto?,
    @Json(name = "url") val url: String?,
    @Json(name = "tracks") val tracks: List<TrackDto>?,
    @Json(name = "actors") val actors: List<EntityActorDto>?,
    @Json(name = "cover") val cover: Map<String, String>?,
    @Json(name = "rating") val rating: AggregatedRatingDto?,
    @Json(name = "favouritees_count") val favoriteesCount: Int?,
    @Json(name = "notes") val notes: List<ReleaseNoteDto>?,
)
