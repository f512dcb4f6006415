package no.rensavo.sdk.android.apiclient.data.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OAuth refresh token response.
 *
 * @property accessToken New OAuth access token
 * @property refreshToken Optional refresh token returned by the API
 * @property expiresIn Token expiration time in seconds
 * @property tokenType Token type
 */
@JsonClass(generateAdapter = true)
data class OAuthRefreshTokenDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "token_type") val tokenType: String?,
)
