package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A series as the API sends it; image maps widths to URLs.
 */
@JsonClass(generateAdapter = true)
data class SeriesDto(
    @Json(name = "id") val seriesId: String,
    @Json(name = "slug") val slug: String?,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: Map<String, String>?,
)
