package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of releases under the required "releases" key.
 */
@JsonClass(generateAdapter = true)
data class ReleasesCollectionResultDto(
    @Json(name = "releases") val releases: List<ReleaseDto>
)
