/*
 * Adds a Bearer Authorization header, built from the stored session's access token, to a request
 * builder; both the interceptor and the authenticator use it.
 */
package network

import apiconfig.ApiClientConfiguration
import app.auth.SessionRepository
import logging.logWarn
import okhttp3.Request
import javax.inject.Inject

class AuthHeaderSigner @Inject constructor(
    val credsRepository: SessionRepository,
    val configuration: ApiClientConfiguration
) {

    internal fun addAuthorizationHeader(builder: Request.Builder) {
        val credential = credsRepository.getSession()
        val accessToken = credential?.accessToken
        if (accessToken != null) {
            builder.header("Authorization", "Bearer $accessToken")
        } else {
            // With no session or token the builder is left unchanged, so the request goes out
            // without this header.
            logWarn(NoClientIdentityLog)
        }
    }
}
