package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One release of a release group patch, by id. */
@JsonClass(generateAdapter = true)
data class ReleaseEntryDto(
    @Json(name = "id") val id: String,
)
