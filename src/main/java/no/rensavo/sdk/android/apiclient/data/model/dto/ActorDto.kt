/*
 * Actor record in which id and name are required, while sort name, a string-to-string image map
 * and the favouritees_count number may be null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActorDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "sort_name")
    val sortName: String?,
    @Json(name = "image")
    val image: Map<String, String>?,
    @Json(name = "favouritees_count")
    val favoriteesCount: Int?
)
