/*
 * Body for changing a rating, with a required integer value and an optional note.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingUpdateDto(
    @Json(name = "value") val value: Int,
    @Json(name = "note") val note: String?,
)
