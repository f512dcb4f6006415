/*
 * Holds a username plus optional avatar_id and profile_type, which default to null when omitted
 * from JSON.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfilePatchDto(
  @Json(name = "username")
  val username: String,
  @Json(name = "avatar_id")
  val avatarId: String? = null,
  @Json(name = "profile_type")
  val profileType: String? = null
)
