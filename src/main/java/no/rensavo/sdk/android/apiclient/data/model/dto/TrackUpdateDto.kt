/*
 * Carries one required flag, sent under the JSON key "favourite" although the property is named
 * favorite.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrackUpdateDto(
    @Json(name = "favourite")
    val favorite: Boolean
)
