package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A named release group (a bookshelf); id and name are required.
 */
@JsonClass(generateAdapter = true)
data class ReleaseGroupDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "releases")
    val releases: List<ReleaseDto>?,
    @Json(name = "image")
    val image: Map<String, String>?,
)
