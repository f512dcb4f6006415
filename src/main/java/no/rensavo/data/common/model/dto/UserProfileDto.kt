/*
 * Models a user profile read from JSON with snake_case keys; id and profile_type are required,
 * while the names, username, avatar, email and msisdn may be null or absent.
 */
package no.rensavo.data.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileDto(
  @Json(name = "id")
  val id: String,
  @Json(name = "firstname")
  val firstName: String?,
  @Json(name = "lastname")
  val lastName: String?,
  @Json(name = "username")
  val username: String?,
  @Json(name = "profile_type")
  val profileType: String,
  @Json(name = "avatar")
  val avatar: AvatarDto?,
  @Json(name = "email")
  val email: String?,
  @Json(name = "msisdn")
  val msisdn: String?
)
