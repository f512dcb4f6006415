/*
 * Holds one track's id, duration, title and optional release. Only release may be null.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackDto(
    @Json(name = "id") val id: String,
    @Json(name = "duration") val duration: Int,
    @Json(name = "title") val title: String,
    @Json(name = "release") val release: ReleaseDto?
)
