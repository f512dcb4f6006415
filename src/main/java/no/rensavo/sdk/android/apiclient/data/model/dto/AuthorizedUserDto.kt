package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user's own account, with contact fields.
 */
@JsonClass(generateAdapter = true)
data class AuthorizedUserDto(
    @Json(name = "id") val id: String,
    @Json(name = "firstname") val firstName: String?,
    @Json(name = "lastname") val lastName: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "msisdn") val msisdn: String,
    @Json(name = "email") val email: String?,
    @Json(name = "facebook_id") val facebookId: String?,
    @Json(name = "privacy_profile_private") val privateProfile: Boolean?
)
