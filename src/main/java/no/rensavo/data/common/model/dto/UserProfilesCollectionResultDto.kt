/*
 * Holds the non-null list of user profiles carried under the JSON key users.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfilesCollectionResultDto(
  @Json(name = "users")
  val users: List<UserProfileDto>
)
