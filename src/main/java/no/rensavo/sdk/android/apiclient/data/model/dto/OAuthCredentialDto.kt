package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OAuth credential payload.
 *
 * Contains the OAuth tokens and associated metadata.
 *
 * @property accessToken OAuth access token used for authenticated requests
 * @property refreshToken OAuth refresh token used to obtain a new access token
 * @property expiresIn Token expiration time in seconds
 * @property tokenType Token type
 * @property scope OAuth scope granted to the token
 * @property userId User identifier associated with the token
 */
@JsonClass(generateAdapter = true)
data class OAuthCredentialDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "scope") val scope: String?,
    @Json(name = "user_id") val userId: String?
)
