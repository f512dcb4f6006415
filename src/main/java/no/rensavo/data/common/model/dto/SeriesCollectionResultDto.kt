/*
 * Wraps the required "series" array of a series result in one list property.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesCollectionResultDto(
    @Json(name = "series") val series: List<SeriesDto>,
)
