package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Wraps the layout found under the required "layout" key. */
@JsonClass(generateAdapter = true)
data class SingleLayoutResultDto(
    @Json(name = "layout") val layout: LayoutDto,
)
