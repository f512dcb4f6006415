/*
 * Wraps the single release that a JSON response carries under its release key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleReleaseResultDto(
    @Json(name = "release") val release: ReleaseDto
)
