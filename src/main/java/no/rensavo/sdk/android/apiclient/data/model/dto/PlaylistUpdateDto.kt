/*
 * Carries a partial playlist change in which every field defaults to null; the favorite property
 * uses the JSON key favourite.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlaylistUpdateDto(

    @Json(name = "favourite") val favorite: Boolean? = null,

    @Json(name = "title") val title: String? = null,

    @Json(name = "tracks") val tracks: List<IdDto>? = null
)
