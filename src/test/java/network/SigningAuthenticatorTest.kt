/*
 * Checks SigningAuthenticator's answer to a 401, using in-memory fakes for the session store, the
 * token loader and the event notifier. A bundle and an AuthHeaderSigner share one session. A
 * request that carried the current token gets a refreshed token, which is saved and announced, and
 * the request is signed again. A request that carried an older token is signed with the current
 * one without a refresh. Requests to other hosts, and requests with no Authorization header, get
 * null. A refused refresh gives null and reports the error; a transport failure rethrows its
 * IOException.
 */
package network

import android.app.Application
import api.errors.ApiError
import apiconfig.ApiClientConfiguration
import app.auth.OAuthCredential
import app.auth.SessionRepository
import app.data.repository.RepositoryBundle
import authlisteners.AuthEventNotifier
import authlisteners.RequestListener
import errors.NetworkError
import gateway.AuthLoader
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import java.io.IOException
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SigningAuthenticatorTest {
    /**
     * Requests under this URL count as the API's own; the other-host test uses a different host.
     */
    private val baseUrl = "http://localhost:8080/api/"

    /**
     * The refresh token is derived from the access token, and expiry is an hour ahead, so only the
     * 401 makes a refresh necessary.
     */
    private fun credential(token: String) =
        OAuthCredential(token, "refresh-$token", OffsetDateTime.now().plusHours(1), "user-1")

    /**
     * The session is held in memory; the authenticator and the signer share the same instance.
     */
    private class Session(var current: OAuthCredential?) : SessionRepository {
        override fun getSession() = current
        override fun saveSession(credential: OAuthCredential) { current = credential }
    }

    private class Events : AuthEventNotifier {
        val updated = mutableListOf<OAuthCredential>()
        val errors = mutableListOf<ApiError>()
        override fun addListener(listener: RequestListener) {}
        override fun notifyCredentialUpdated(credential: OAuthCredential) { updated += credential }
        override fun notifyCredentialRemoved(credential: OAuthCredential?) {}
        override fun notifyError(error: ApiError) { errors += error }
    }

    /**
     * The loader records each credential it is asked to refresh, so tests can count and check the
     * refresh calls.
     */
    private class Loader(val answer: (OAuthCredential?) -> Result<OAuthCredential>) : AuthLoader {
        val asked = mutableListOf<OAuthCredential?>()
        override fun load(oAuthCredential: OAuthCredential?): Result<OAuthCredential> {
            asked += oAuthCredential
            return answer(oAuthCredential)
        }
    }

    /**
     * The response is a 401 to a GET of the URL; the Bearer header is added only when a token is
     * given.
     */
    private fun rejected(url: String, token: String?): Response {
        val request = Request.Builder().url(url)
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
    }

    private fun authenticator(session: Session, loader: Loader, events: Events): SigningAuthenticator {
        val config = ApiClientConfiguration(baseUrl, null, null, interceptors = null, networkInterceptors = null)
        // The same session goes to both the bundle and the signer, so a refreshed credential that
        // is saved is the one the signer reads.
        return SigningAuthenticator(RepositoryBundle(session, loader, events), AuthHeaderSigner(session, config))
    }

    @Test
    fun aRejectedCurrentTokenIsRefreshedStoredAndTheRequestResigned() {
        val session = Session(credential("old"))
        val fresh = credential("new")
        val loader = Loader { Result.Success(fresh) }
        val events = Events()

        val retry = authenticator(session, loader, events).authenticate(null, rejected(baseUrl + "users", "old"))

        assertEquals("Bearer new", retry!!.header("Authorization"))
        // Exactly one refresh is made, and it is for the credential whose token was rejected.
        assertEquals(listOf("old"), loader.asked.map { it?.accessToken })
        assertSame(fresh, session.current)
        assertEquals(listOf(fresh), events.updated)
    }

    @Test
    fun aStaleHeaderIsResignedWithTheNewerTokenWithoutRefreshing() {
        // The session already holds a newer token than the one the request carried.
        val session = Session(credential("newer"))
        val loader = Loader { throw AssertionError("no refresh expected") }

        val retry = authenticator(session, loader, Events()).authenticate(null, rejected(baseUrl + "users", "older"))

        assertEquals("Bearer newer", retry!!.header("Authorization"))
    }

    @Test
    fun otherHostsAndUnsignedRequestsAreNotRetried() {
        val loader = Loader { throw AssertionError("no refresh expected") }
        val auth = authenticator(Session(credential("old")), loader, Events())

        assertNull(auth.authenticate(null, rejected("http://cdn.localhost/file", "old")))
        // A request without an Authorization header gets null, and the loader is not called.
        assertNull(auth.authenticate(null, rejected(baseUrl + "users", null)))
    }

    @Test
    fun aFailedRefreshGivesUpButATransportFailureIsRethrown() {
        val events = Events()
        val refused = ApiError(400, "invalid_grant", "expired")
        val session = Session(credential("old"))
        // An ApiError from the refresh gives null, so the 401 stands. The error is passed to
        // notifyError, and the stored session keeps the old token.
        assertNull(authenticator(session, Loader { Result.Error(refused) }, events)
            .authenticate(null, rejected(baseUrl + "users", "old")))
        assertEquals(listOf<ApiError>(refused), events.errors)
        assertEquals("old", session.current!!.accessToken)

        val offline = IOException("offline")
        val thrown = runCatching {
            // A NetworkError refresh failure leads authenticate to throw the wrapped IOException
            // itself, the very instance the test checks with assertSame.
            authenticator(session, Loader { Result.Error(NetworkError("offline", offline)) }, Events())
                .authenticate(null, rejected(baseUrl + "users", "old"))
        }.exceptionOrNull()
        assertSame(offline, thrown)
    }
}
