/*
 * Wraps a single ReleaseDto under the JSON key "release".
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleReleaseResultDto(
    @Json(name = "release") val release: ReleaseDto
)
