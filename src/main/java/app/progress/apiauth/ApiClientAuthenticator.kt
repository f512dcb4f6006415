/*
 * Adapts the remote data client to the session-id provider contract. It reads the access token
 * from the client's settings and sends reports through the client, mapping each result to a
 * dispatch outcome. It also relays credential-update callbacks to a single session listener. The
 * relay is installed at construction, so credential updates that arrive before setListener is
 * called are dropped.
 */
package app.progress.apiauth

import api.errors.ConnectivityError
import api.errors.HttpError
import app.auth.OAuthCredential
import app.auth5.RemoteDataApi
import app.content.Report
import authlisteners.RequestListener
import api.errors.ApiError
import reporting.dispatch.DispatchResult
import result.Result
import token.SessionIdProvider
import token.SessionRefreshListener

internal class ApiClientAuthenticator(
    private val apiClient: RemoteDataApi
) : SessionIdProvider {

    private companion object {

        /**
         * HTTP 5xx responses are retried. Any other status code becomes an Error.
         */
        val RETRYABLE_STATUS_RANGE: IntRange = 500..599
    }

    /**
     * Holds only one listener, so each setListener call replaces the previous one.
     */
    private var listener: SessionRefreshListener? = null

    init {
        apiClient.setListener(object : RequestListener {
            override fun onCredentialRemoved(credential: OAuthCredential?) {}
            // Only a credential update triggers a session refresh; credential removal and errors
            // are ignored.
            override fun onCredentialUpdated(credentials: OAuthCredential) {
                listener?.onSessionRefreshed()
            }

            override fun onError(error: ApiError) {}
        })
    }

    override fun getAccessToken(): String? {
        return apiClient.settings?.accessToken
    }

    override fun submitRequest(request: Report): DispatchResult =
        when (val dispatchResult = apiClient.sendReport(request)) {

            is Result.Success -> DispatchResult.Success

            is Result.Error -> when (val error = dispatchResult.error) {

                is ConnectivityError -> DispatchResult.NeedsRetry(true)

                is HttpError ->
                    if (error.responseCode in RETRYABLE_STATUS_RANGE) {
                        // A 5xx response is retried with false, while a connectivity error is
                        // retried with true. For example, a 503 response is retried, but a 404
                        // response becomes an Error.
                        DispatchResult.NeedsRetry(false)
                    } else {
                        // Non-5xx HTTP codes and error types not matched above end as Error,
                        // carrying the original error.
                        DispatchResult.Error(error)
                    }

                else -> DispatchResult.Error(error)
            }
        }

    override fun setListener(sessionListener: SessionRefreshListener) {
        listener = sessionListener
    }
}
