package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A release group as a user change carries it: its id, its name and the ids of its releases.
 * The built-in lists come with their id as the name ("wishlist", "finished").
 */
@JsonClass(generateAdapter = true)
data class ReleaseGroupBaseInfoDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val label: String,
    @Json(name = "releases") val releases: List<ReleaseEntryDto>?,
) {
    /** The group's id, under the name the change handler stores it by. */
    val releaseGroupId: String get() = id
}
