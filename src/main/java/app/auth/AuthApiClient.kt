package app.auth

import result.Result

/**
 * The OAuth grants the app signs in with; each answers the new credential or the error.
 */
interface AuthApiClient {
    suspend fun authenticateWithAccessToken(accessToken: String, userId: String): Result<OAuthCredential>

    suspend fun authenticateWithRefreshToken(refreshToken: String, userId: String): Result<OAuthCredential>

    suspend fun authenticateWithOpenIdHandle(handle: String): Result<OAuthCredential>

    suspend fun authenticateWithUserName(userName: String, password: String): Result<OAuthCredential>

    suspend fun authenticateGuest(): Result<OAuthCredential>

    suspend fun authenticateWithMsisdn(msisdn: String, verificationCode: String): Result<OAuthCredential>
}
