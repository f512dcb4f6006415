package app.data.repository

import android.app.Application
import apiconfig.ApiSettings
import app.auth.OAuthCredential
import app.auth.events.AuthEventDispatcher
import app.credentials.Session
import app.network.api.OAuthApi
import app.session.SessionHolder
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import network.AuthHeaderSigner
import network.CommonErrorParser
import network.ErrorMappingCall
import network.SigningAuthenticator
import network.SigningInterceptor
import network.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit
import stubserver.BackendServer

/** Sign-in and token refresh through the app's auth classes against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInAgainstServerTest {
    private lateinit var server: BackendServer
    private val moshi = Moshi.Builder().build()

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty("echo.api.authUrl", server.authUrl())
        System.setProperty("echo.api.baseUrl", server.apiUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("echo.api.authUrl")
        System.clearProperty("echo.api.baseUrl")
    }

    private fun authRepository(): BeatAuthRepository {
        val config = ApiSettings.authConfiguration(RuntimeEnvironment.getApplication())
        val oauth = Retrofit.Builder().client(OkHttpClient()).addConverterFactory(MoshiConverterFactory(moshi))
            .baseUrl(config.authUrl).build().create(OAuthApi::class.java)
        return BeatAuthRepository(oauth, config, ErrorMappingCall(CommonErrorParser(moshi)))
    }

    @Test
    fun aRejectedAccessTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        val repository = authRepository()
        val signedIn = (repository.authenticateWithUserName("reader@example.com", "reader1") as Result.Success).data
        var stored: OAuthCredential? = signedIn.copy(accessToken = "expired")
        val holder = SessionHolder {
            object : Session {
                override fun read() = stored
                override fun save(credential: OAuthCredential) { stored = credential }
            }
        }
        val events = AuthEventDispatcher()
        val session = SessionManager(holder, events)
        val signer = AuthHeaderSigner(session, ApiSettings.apiClientConfiguration(RuntimeEnvironment.getApplication()))
        val client = OkHttpClient.Builder()
            .addInterceptor(SigningInterceptor(signer))
            .authenticator(SigningAuthenticator(RepositoryBundle(session, ReleaseSearchRepository(repository), events), signer))
            .build()

        val response = client.newCall(Request.Builder().url(server.apiUrl() + "users").build()).execute()

        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("\"u1\""))
        assertNotEquals("expired", stored!!.accessToken)
        assertNotEquals(signedIn.refreshToken, stored!!.refreshToken)
        assertEquals("u1", stored!!.userId)
    }
}
