package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An entity reference by id. */
@JsonClass(generateAdapter = true)
data class IdDto(
    @Json(name = "id") val id: String,
)
