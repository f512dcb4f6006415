package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * PATCH body for the signed-in user's account; a field left null is left unchanged. username and
 * privateProfile have no default: AuthorizedUserUpdateDtoJsonAdapter always passes them on.
 */
@JsonClass(generateAdapter = true)
data class AuthorizedUserUpdateDto(
    @Json(name = "firstname") val firstname: String? = null,
    @Json(name = "lastname") val lastname: String? = null,
    @Json(name = "username") val username: String?,
    @Json(name = "email") val email: String? = null,
    @Json(name = "facebook_access_token") val facebookAccessToken: String? = null,
    @Json(name = "privacy_profile_private") val privateProfile: Boolean?
)
