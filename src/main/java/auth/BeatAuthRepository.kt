/*
 * Runs sign-in requests through the api client's request factory and records the outcome in the
 * session store. A successful credential is first written to the primaryQuery slot.
 * checkPrevUserDownloadsAndLogin then either promotes it through loginWithPendingCredentials,
 * which sets apiClient.settings and the undenaryQuery user id, or leaves it pending when another
 * user's downloads exist. Errors pass through ContentMappers.apiErrorMapper before being returned.
 */
package auth

import android.webkit.CookieManager
import app.auth.OAuthCredential
import app.mapping.ContentMappers
import app.download3.DownloadStatusSource
import app.auth3.AuthRepository
import flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import logging.logError
import result.Result
import app.session2.PrefsSessionStore
import n3.CookieCleaner
import app.model.AuthResult
import errors.GuestForbiddenError
import app.auth5.RemoteDataApi
import app.auth5.RequestFactory

/** Handles authentication and keeps the resulting credentials in the session store. */
class BeatAuthRepository(
    private val apiClient: RemoteDataApi,
    val sessionStore: PrefsSessionStore,
    private val userDownloads: DownloadStatusSource,
    private val cookieCleaner: CookieCleaner
) : AuthRepository {

    suspend fun authenticate(
        clearOnError: Boolean,
        block: suspend RequestFactory.() -> Result<OAuthCredential>?
    ): Result<AuthResult> {
        // A missing request factory and a block that returns null both yield the same error.
        val fs = apiClient.requestFactory ?: return Result.Error("Authentication module is not configured")
        val oauth = fs.block() ?: return Result.Error("Authentication module is not configured")
        return handleOAuthResult(oauth, clearOnError)
    }

    override suspend fun authenticateWithAccessToken(region: String): Result<AuthResult> {
        // Without a stored access token the call fails with GuestForbiddenError before any request
        // is made.
        val token = sessionStore
            .nonaryQuery()
            .flow
            .asFlow()
            .firstOrNull()?.accessToken
            ?: return Result.Error(GuestForbiddenError())

        val fs = apiClient.requestFactory ?: return Result.Error("Authentication module is not configured")
        val refreshed = fs.authenticateWithAccessToken(token, region)
            ?: return Result.Error("Authentication module is not configured")

        // Settings are replaced and all cookies removed only on success; a failure leaves the
        // current settings untouched.
        if (refreshed is Result.Success) {
            apiClient.settings = refreshed.data
            CookieManager.getInstance().removeAllCookies(null)
        }

        val result = when (refreshed) {
            is Result.Success -> refreshed
            is Result.Error -> Result.Error(ContentMappers.apiErrorMapper.transform(refreshed.error))
        }

        // This path always reports false for the downloads flag, since it does no download check.
        return when (result) {
            is Result.Success -> Result.Success(AuthResult(result.data.userId, false))
            is Result.Error -> result
        }
    }

    suspend fun checkPrevUserDownloadsAndLogin(
        credential: OAuthCredential
    ): Result<AuthResult> {
        val active = sessionStore.undenaryQuery().flow.asFlow().first()
        val downloaded = userDownloads.getDownloadedBytes()
        // Example: active id a, new id b and 500 downloaded bytes give true. A null byte count
        // counts as 0, and the same id or no active id gives false.
        val exists = active != null && active != credential.userId && (downloaded ?: 0L) > 0L

        val authResult = AuthResult(credential.userId, exists)
        // The credential then stays pending in primaryQuery rather than being logged in.
        if (exists) return Result.Success(authResult)

        return when (val login = loginWithPendingCredentials()) {
            is Result.Success -> Result.Success(authResult)
            is Result.Error -> login
        }
    }

    suspend fun handleOAuthResult(
        result: Result<OAuthCredential>,
        clearOnError: Boolean
    ): Result<AuthResult> {
        val oauth = when (result) {
            is Result.Success -> result
            is Result.Error -> Result.Error(ContentMappers.apiErrorMapper.transform(result.error))
        }

        return when (oauth) {
            is Result.Success -> {
                // Stored before the check so loginWithPendingCredentials can read it back.
                sessionStore.primaryQuery().set(oauth.data)
                checkPrevUserDownloadsAndLogin(oauth.data)
            }
            is Result.Error -> {
                if (clearOnError) apiClient.settings = null
                oauth
            }
        }
    }

    suspend fun loginWithPendingCredentials(): Result<Unit> {
        val credential = sessionStore
            .primaryQuery()
            .flow
            .asFlow()
            .first()

        if (credential == null) {
            return Result.Error("Pending credentials are not available").also {
                logError { "Login with pending credentials failed: ${it.error}" }
            }
        }

        // Applies the credential, then records its user id as the active one that
        // checkPrevUserDownloadsAndLogin compares against, then clears the pending slot so the
        // credential is used once.
        apiClient.settings = credential
        sessionStore.undenaryQuery().set(credential.userId)
        sessionStore.primaryQuery().set(null)

        return Result.Success(Unit)
    }
}
