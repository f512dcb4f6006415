/*
 * Holds the non-null list of features carried under the JSON key features.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeaturesCollectionResultDto(
  @Json(name = "features")
  val features: List<UserFeatureDto>
)
