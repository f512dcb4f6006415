/*
 * Data class for one track, holding an id, a duration, a title and a list of actors, each required
 * and mapped to a JSON key of the same name.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "actors")
    val actors: List<EntityActorDto>
)
