package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A named metric (e.g. a reward balance unit).
 */
@JsonClass(generateAdapter = true)
data class MetricDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
