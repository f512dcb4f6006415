/*
 * Holds one track read from the track key of a JSON object.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleTrackResultDto(
    @Json(name = "track") val track: TrackDto
)
