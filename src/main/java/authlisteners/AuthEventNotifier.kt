package authlisteners

import api.errors.ApiError
import app.auth.OAuthCredential

/**
 * Fans the API client's credential events out to the registered RequestListeners.
 */
interface AuthEventNotifier {
    fun addListener(listener: RequestListener)

    fun notifyCredentialUpdated(credential: OAuthCredential)

    fun notifyCredentialRemoved(credential: OAuthCredential?)

    fun notifyError(error: ApiError)
}
