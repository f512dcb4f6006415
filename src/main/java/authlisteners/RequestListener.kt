package authlisteners

import api.errors.ApiError
import app.auth.OAuthCredential

/**
 * Hears what happens to the API client's credential: renewed, removed (signed out) or failed.
 */
interface RequestListener {
    fun onCredentialUpdated(credential: OAuthCredential)

    fun onCredentialRemoved(credential: OAuthCredential?)

    fun onError(error: ApiError)
}
