/*
 * Holds one reward balance: an id, an integer value and its metric, all required.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardBalanceDto(
    @Json(name = "id") val id: String,
    @Json(name = "value") val value: Int,
    @Json(name = "metric") val metric: MetricDto
)
