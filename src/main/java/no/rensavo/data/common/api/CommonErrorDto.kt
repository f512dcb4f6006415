/*
 * Error body with required error and error_description strings, read and written through Moshi.
 */
package no.rensavo.data.common.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CommonErrorDto(
    @Json(name = "error")
    val error: String,

    @Json(name = "error_description")
    val errorDescription: String
)
