package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An entity reference carrying only its id, as request bodies expect for id lists.
 */
@JsonClass(generateAdapter = true)
data class IdDto(
    @Json(name = "id") val id: String
)
