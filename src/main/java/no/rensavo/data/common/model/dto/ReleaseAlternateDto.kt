/*
 * An alternate entry for a release, with a required id and a required type string.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseAlternateDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
)
