/*
 * Bridges RequestFactory's synchronous authentication calls to the client held by the preference
 * store. Each of the four methods casts that client to AuthApiClient, forwards its arguments
 * unchanged inside runBlocking, and returns the resulting Result, so the calling thread waits
 * until it completes.
 */
package app.auth5

import app.auth.OAuthCredential
import app.network2.NetworkComponents
import app.auth.AuthApiClient
import kotlinx.coroutines.runBlocking
import result.Result
import store.PreferenceStore

class AuthClient(
    private val authApi: PreferenceStore,
    networkComponents: NetworkComponents) : RequestFactory {
    override fun authenticateWithUserName(userName: String, password: String): Result<OAuthCredential> {
        // The cast happens on every call, so a client of another type fails with
        // ClassCastException rather than returning a Result.
        return runBlocking {
            (authApi.client as AuthApiClient).authenticateWithUserName(userName, password)
        }
    }

    override fun authenticateWithOpenIdHandle(handle: String): Result<OAuthCredential> {
        return runBlocking {
            (authApi.client as AuthApiClient).authenticateWithOpenIdHandle(handle)
        }
    }

    /**
     * The access token is the stored one, so it is never null here.
     */
    override fun authenticateWithAccessToken(accessToken: String, targetUserId: String): Result<OAuthCredential> {
        return runBlocking {
            (authApi.client as AuthApiClient).authenticateWithAccessToken(accessToken, targetUserId)
        }
    }

    override fun authenticateWithMsisdn(msisdn: String, verificationCode: String): Result<OAuthCredential> {
        return runBlocking {
            (authApi.client as AuthApiClient).authenticateWithMsisdn(msisdn, verificationCode)
        }
    }
}
