/*
 * OkHttp authenticator that answers an authentication challenge by deciding whether, and how, to
 * retry the request. Requests outside the configured base URL, or sent without an Authorization
 * header, are abandoned by returning null. A signed request whose header lacks the current token
 * is simply re-signed. Otherwise the session is refreshed through the repository bundle, and on
 * success the request is re-signed with the new credential.
 */
package network

import errors.NetworkError
import app.auth.OAuthCredential
import logging.logDebug
import logging.logError
import logging.logInfo
import logging.logWarn
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.data.repository.RepositoryBundle
import app.data.repository.TokenRefreshFailureMessage
import app.data.repository.TokenRefreshSuccessMessage
import result.Result
import java.io.IOException

class SigningAuthenticator(
    private val controller: RepositoryBundle,
    private val delegate: AuthHeaderSigner
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val originalRequest = response.request
        // Locking on this instance serializes concurrent challenges, so a request that waited here
        // may find the token already replaced and take the cheap re-sign path.
        synchronized(this) {
            logDebug(AuthHandlingLog(originalRequest))
            var authenticatedRequest: Request? = null
            val auth = delegate.credsRepository.getSession()
            val baseUrl = delegate.configuration.baseUrl
            val isEndpointSignedRequest =
                originalRequest.url.toString().startsWith(baseUrl, false)
            if (!isEndpointSignedRequest) {
                logInfo(NonSigningRequestLog(originalRequest))
            } else {
                val authHeader = originalRequest.header("Authorization")
                if (authHeader != null) {
                    if (auth != null) {
                        val authToken = auth.accessToken
                        val header = originalRequest.header("Authorization")
                        // Example: the header holds "Bearer abc" while the stored token is "xyz",
                        // so the request is re-signed without calling the refresh endpoint.
                        val isOutdated = header == null ||
                            !header.contains(authToken)
                        if (isOutdated) {
                            logInfo(OutdatedCredentialsLog)
                            val builder = originalRequest.newBuilder()
                            delegate.addAuthorizationHeader(builder)
                            authenticatedRequest = builder.build()
                        } else {
                            logInfo(RefreshSessionLog)
                            authenticatedRequest =
                                retryWithCredentials(originalRequest, auth)
                        }
                    } else {
                        // With no stored session, a refresh is still attempted, and the repository
                        // receives a null credential.
                        logInfo(RefreshSessionLog)
                        authenticatedRequest =
                            retryWithCredentials(originalRequest, auth)
                    }
                } else {
                    logWarn(UnsignedRequestLog(originalRequest))
                }
            }
            return authenticatedRequest
        }
    }

    private fun retryWithCredentials(
        request: Request,
        credential: OAuthCredential?
    ): Request? {
        var isSuccess = false
        // A null repository or a failed load leaves isSuccess false, so null is returned and
        // OkHttp stops retrying this request.
        val result = controller.repository?.load(credential)
        if (result != null) {
            when (result) {
                is Result.Success -> {
                    val newCredential = result.data
                    controller.logInfo(TokenRefreshSuccessMessage)
                    // The new credential is announced to the cache and saved before the request is
                    // re-signed below.
                    controller.cache.notifyCredentialUpdated(newCredential)
                    controller.dataSource.saveSession(newCredential)
                    isSuccess = true
                }
                is Result.Error -> {
                    val error = result.error
                    controller.logError(TokenRefreshFailureMessage)
                    controller.cache.notifyError(error)
                    val cause = error.cause
                    // A network I/O failure during refresh is rethrown, so the original call fails
                    // with that IOException; other errors fall through to a null return.
                    if (error is NetworkError && cause is IOException) {
                        throw cause
                    }
                }
            }
        }
        if (isSuccess) {
            logInfo(RetryWithFreshCredentialsLog)
            val builder = request.newBuilder()
            delegate.addAuthorizationHeader(builder)
            return builder.build()
        }
        return null
    }

    private object RetryWithFreshCredentialsLog : Function0<Any> {

        override fun invoke(): Any {
            return "Performing request retry with fresh credentials"
        }
    }
}
