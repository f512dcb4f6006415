package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A profile avatar; images maps widths to URLs.
 */
@JsonClass(generateAdapter = true)
data class AvatarDto(
    @Json(name = "id") val id: String,
    @Json(name = "images") val images: Map<String, String>?,
)
