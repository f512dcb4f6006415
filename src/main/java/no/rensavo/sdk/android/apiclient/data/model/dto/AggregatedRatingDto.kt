package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Average rating of a release and, when known, how many ratings it rests on.
 */
@JsonClass(generateAdapter = true)
data class AggregatedRatingDto(
    @Json(name = "value") val value: Float,
    @Json(name = "total") val total: Int?
)
