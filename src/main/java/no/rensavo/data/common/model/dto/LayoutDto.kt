package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A page layout (the home layout): its sections in display order. */
@JsonClass(generateAdapter = true)
data class LayoutDto(
    @Json(name = "id") val id: String,
    @Json(name = "sections") val sections: List<LayoutSectionDto>,
)
