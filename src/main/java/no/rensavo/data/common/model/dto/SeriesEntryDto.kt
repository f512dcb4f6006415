package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The series a release belongs to and its number in that series, when it has one.
 */
@JsonClass(generateAdapter = true)
data class SeriesEntryDto(
    @Json(name = "id") val seriesId: String,
    @Json(name = "release_number") val releaseNumber: Int?,
)
