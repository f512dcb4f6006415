/*
 * Holds a radio program's id, its name and its list of TrackDto entries, all required and
 * non-null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `RadioProgramDto`(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "tracks")
    val tracks: List<TrackDto>,
)
