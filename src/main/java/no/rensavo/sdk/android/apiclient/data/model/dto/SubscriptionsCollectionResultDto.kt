/*
 * Response wrapper that holds the required "subscriptions" array of SubscriptionDto items.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SubscriptionsCollectionResultDto(
    @Json(name = "subscriptions")
    val subscriptions: List<SubscriptionDto>
)
