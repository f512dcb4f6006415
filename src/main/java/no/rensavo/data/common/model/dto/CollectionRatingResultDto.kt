/*
 * Wraps the list of ratings found under the required JSON key "ratings".
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CollectionRatingResultDto(
  @Json(name = "ratings")
  public val ratings: List<RatingDto>
)
