package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a 403 that asks for an account migration.
 */
@JsonClass(generateAdapter = true)
data class MigrationErrorDto(
    @Json(name = "error") val error: String
)
