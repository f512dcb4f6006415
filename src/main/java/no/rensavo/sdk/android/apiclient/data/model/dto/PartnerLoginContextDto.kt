package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Partner-specific login context.
 *
 * @property handle Partner-specific handle
 * @property url Partner-specific URL
 */
@JsonClass(generateAdapter = true)
data class PartnerLoginContextDto(
    @Json(name = "handle") val handle: String,
    @Json(name = "url") val url: String,
)
