package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A price in one currency; both keys are required.
 */
@JsonClass(generateAdapter = true)
data class PriceDto(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "price")
    val price: Float,
)
