/*
 * Wraps a single TrackDto under the JSON key "track".
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleTrackResultDto(
    @Json(name = "track") val track: TrackDto
)
