package no.rensavo.data.common.model.dto

import ze.Json
import ze.JsonClass

/**
 * features is required; an absent or null "features" key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class UserFeaturesCollectionResultDto(
  @Json(name = "features")
  val features: List<UserFeatureDto>
)
