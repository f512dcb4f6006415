package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An overlay shown on a banner: its kind and its content. */
@JsonClass(generateAdapter = true)
data class BannerOverlayDto(
    @Json(name = "type") val overlayType: String,
    @Json(name = "content") val overlayContent: String,
)
