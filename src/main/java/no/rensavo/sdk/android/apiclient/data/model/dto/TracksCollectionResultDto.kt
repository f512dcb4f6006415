/*
 * Holds the required "tracks" array of TrackDto items from a collection response.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TracksCollectionResultDto(
    @Json(name = "tracks")
    val tracks: List<TrackDto>
)
