/*
 * Holds an error code and its description from a JSON error body; either may be absent or null.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonErrorDto(
    @Json(name = "error")
    val error: String?,
    @Json(name = "error_description")
    val errorDescription: String?
)
