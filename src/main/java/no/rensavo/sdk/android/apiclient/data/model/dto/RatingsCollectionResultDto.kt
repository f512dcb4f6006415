/*
 * Wraps the list of RatingDto entries found under the JSON key ratings.
 */
package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingsCollectionResultDto(@Json(name = "ratings") val ratings: List<RatingDto>)
