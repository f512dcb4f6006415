/*
 * A person credited on a release. id, name and role are required, and sort_name may be null. The
 * annotation makes Moshi use ReleaseActorDtoJsonAdapter.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseActorDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "sort_name") val sortName: String?,
    @Json(name = "role") val role: String,
)
