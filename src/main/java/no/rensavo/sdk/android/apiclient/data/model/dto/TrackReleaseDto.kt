/*
 * Wraps one required ReleaseDto under the JSON key "release".
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrackReleaseDto(
    @Json(name = "release")
    val release: ReleaseDto
)
