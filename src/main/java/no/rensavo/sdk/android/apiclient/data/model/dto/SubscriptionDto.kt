/*
 * Describes a subscription as read from JSON: a required id, product id and integer state, plus
 * three optional dates whose snake_case JSON keys map to camelCase properties.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.dto.LocalDateTimeDto

@JsonClass(generateAdapter = true)
internal data class SubscriptionDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "start_date")
    val startDate: LocalDateTimeDto?,
    @Json(name = "expiry_date")
    val expiryDate: LocalDateTimeDto?,
    @Json(name = "next_billing_date")
    val nextBillingDate: LocalDateTimeDto?,
    @Json(name = "state")
    val state: Int
)
