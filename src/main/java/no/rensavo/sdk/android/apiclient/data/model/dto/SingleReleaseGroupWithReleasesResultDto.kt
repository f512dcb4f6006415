/*
 * Wraps the single release group that a JSON response carries under its group key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleReleaseGroupWithReleasesResultDto(
    @Json(name = "group") val group: ReleaseGroupWithReleasesDto
)
