package no.rensavo.data.common.model.dto

import ze.Json
import ze.JsonClass

/**
 * users is required; an absent or null "users" key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class UserProfilesCollectionResultDto(
  @Json(name = "users")
  val users: List<UserProfileDto>
)
