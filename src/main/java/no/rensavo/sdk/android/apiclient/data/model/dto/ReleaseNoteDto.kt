package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A release note: short summary and full text.
 */
@JsonClass(generateAdapter = true)
data class ReleaseNoteDto(
    @Json(name = "id") val id: String,
    @Json(name = "summary") val summary: String,
    @Json(name = "text") val text: String
)
