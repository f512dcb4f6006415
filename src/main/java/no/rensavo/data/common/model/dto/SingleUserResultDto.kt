/*
 * Wraps a single UserProfileDto under the JSON key "user".
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleUserResultDto(
    @Json(name = "user") val user: UserProfileDto
)
