package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A release group together with the releases it holds.
 */
@JsonClass(generateAdapter = true)
data class ReleaseGroupWithReleasesDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "releases") val releases: List<ReleaseDto>
)
