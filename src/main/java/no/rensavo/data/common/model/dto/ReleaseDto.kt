/*
 * Describes a release as received as JSON: a required id, title and type, with every other field
 * optional. It nests other DTOs such as tracks, actors, series, prices and an aggregated rating,
 * and also holds maps, keyed strings and a list of genre lists.
 */
package no.rensavo.data.common.model.dto

import java.time.LocalDate
import java.time.OffsetDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import no.rensavo.sdk.android.apiclient.data.model.dto.AggregatedRatingDto

/**
 * Moshi needs adapters for LocalDate and OffsetDateTime to handle release_date and
 * media_available_from, and it has none for java.time by default. The JSON key favourite maps to
 * isFavorite.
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
    @Json(name = "release_date") val releaseDate: LocalDate?,
    @Json(name = "media_available_from") val mediaAvailableFrom: OffsetDateTime?,
    @Json(name = "url") val url: String?,
    @Json(name = "tracks") val tracks: List<TrackDto>?,
    @Json(name = "actors") val actors: List<ReleaseActorDto>?,
    @Json(name = "cover") val cover: Map<String, String>?,
    @Json(name = "genres") val genres: List<List<String>>?,
    @Json(name = "ids") val ids: Map<String, String>?,
    @Json(name = "rating") val rating: AggregatedRatingDto?,
    @Json(name = "series") val series: SeriesEntryDto?,
    @Json(name = "prices") val prices: List<PriceDto>?,
    @Json(name = "technical_protections") val technicalProtections: List<String>?,
    @Json(name = "favourite") val isFavorite: Boolean?,
)
