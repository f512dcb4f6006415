package no.rensavo.data.common.model.dto

import java.time.LocalDate
import java.time.OffsetDateTime
import ze.q_2
import ze.v_2

/**
 * Only id, title and type are required; every other field may be absent or null. genres holds
 * nested lists of strings, and the key favourite maps to isFavorite.
 */
@v_2(generateAdapter = true)
data class ReleaseDto(
    @q_2(name = "id") val id: String,
    @q_2(name = "title") val title: String,
    @q_2(name = "type") val type: String,
    @q_2(name = "copyright") val copyright: String?,
    @q_2(name = "description") val description: String?,
    @q_2(name = "language") val language: String?,
    @q_2(name = "original_title") val originalTitle: String?,
    @q_2(name = "release_date") val releaseDate: LocalDate?,
    @q_2(name = "media_available_from") val mediaAvailableFrom: OffsetDateTime?,
    @q_2(name = "url") val url: String?,
    @q_2(name = "tracks") val tracks: List<TrackDto>?,
    @q_2(name = "actors") val actors: List<ReleaseActorDto>?,
    @q_2(name = "cover") val cover: Map<String, String>?,
    @q_2(name = "genres") val genres: List<List<String>>?,
    @q_2(name = "ids") val ids: Map<String, String>?,
    @q_2(name = "rating") val rating: AggregatedRatingDto?,
    @q_2(name = "series") val series: SeriesEntryDto?,
    @q_2(name = "prices") val prices: List<PriceDto>?,
    @q_2(name = "technical_protections") val technicalProtections: List<String>?,
    @q_2(name = "favourite") val isFavorite: Boolean?,
)
