/*
 * Holds an OAuth access token, optional refresh token, expiry and user id; toString prints both
 * tokens as <omitted>.
 */
package app.auth

import java.time.OffsetDateTime

data class OAuthCredential(
    val accessToken: String,
    val refreshToken: String?,
    val expirationDate: OffsetDateTime,
    val userId: String?
) {
    override fun toString(): String {
        return "OAuthCredential(accessToken='<omitted>', refreshToken='<omitted>', expirationDate=$expirationDate, userId='$userId')"
    }
}
