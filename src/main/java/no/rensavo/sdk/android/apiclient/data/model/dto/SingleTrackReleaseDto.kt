/*
 * Holds one track release taken from a JSON object's track key.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SingleTrackReleaseDto(@Json(name = "track") val track: TrackReleaseDto)
