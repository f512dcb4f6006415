package no.rensavo.sdk.android.apiclient.data.model.dto

import ze.Json
import ze.JsonClass

/**
 * Wraps the one rating found under the required "rating" key.
 */
@JsonClass(generateAdapter = true)
internal data class SingleRatingResultDto(
    @Json(name = "rating")
    val rating: RatingDto,
)
