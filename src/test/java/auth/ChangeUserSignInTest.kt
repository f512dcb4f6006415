package auth

import android.app.Application
import apiconfig.ApiSettings
import apiconfig.OkHttpClientsHolder
import app.auth.OAuthCredential
import app.auth.events.AuthEventDispatcher
import app.auth5.AuthClient
import app.auth5.RemoteDataApi
import app.download3.DownloadStatusSource
import app.model.AuthResult
import app.network.api.OAuthApi
import app.network2.NetworkComponents
import app.session2.LegacyAuthMigrationAgent
import app.session2.PrefsSessionStore
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import n3.CookieCleaner
import network.CommonErrorParser
import network.ErrorMappingCall
import network.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit
import store.PreferenceStore
import stubserver.BackendServer

/**
 * Sign-in on a shared device (the "change user" step): auth.BeatAuthRepository against the stand-in
 * server, with the app's session store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeUserSignInTest {
    private lateinit var server: BackendServer
    private lateinit var store: PrefsSessionStore
    private var applied: OAuthCredential? = null

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty("echo.api.authUrl", server.authUrl())
        val app = RuntimeEnvironment.getApplication()
        store = PrefsSessionStore(app, LegacyAuthMigrationAgent(app) { store })
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("echo.api.authUrl")
    }

    /** The API client as the sign-in sees it: its request factory (AuthClient) runs the OAuth grants on the server. */
    private fun apiClient(): RemoteDataApi {
        val moshi = Moshi.Builder().build()
        val config = ApiSettings.authConfiguration(RuntimeEnvironment.getApplication())
        val oauth = Retrofit.Builder().client(OkHttpClient()).addConverterFactory(MoshiConverterFactory(moshi))
            .baseUrl(config.authUrl).build().create(OAuthApi::class.java)
        val grants = app.data.repository.BeatAuthRepository(oauth, config, ErrorMappingCall(CommonErrorParser(moshi)))
        val requests = AuthClient(PreferenceStore(grants), NetworkComponents(OkHttpClientsHolder(OkHttpClient(), null), AuthEventDispatcher()))
        return proxy(RemoteDataApi::class.java) { name, args ->
            when (name) {
                "getRequestFactory" -> requests
                "setSettings" -> { applied = args[0] as OAuthCredential?; null }
                else -> error(name)
            }
        }
    }

    private fun downloads(bytes: Long): DownloadStatusSource =
        proxy(DownloadStatusSource::class.java) { name, _ -> if (name == "getDownloadedBytes") bytes else error(name) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: arrayOf()) } as T

    @Test
    fun anotherUsersDownloadsHoldTheNewCredentialBackUntilConfirmed() = runBlocking {
        store.undenaryQuery().set("u-previous")
        val repository = BeatAuthRepository(apiClient(), store, downloads(2048), CookieCleaner())

        val result = repository.authenticate(clearOnError = true) { authenticateWithUserName("reader@example.com", "reader1") }

        assertEquals(AuthResult("u1", true), (result as Result.Success).data)
        assertNull(applied)
        assertEquals("u1", store.primaryQuery().flow.first()!!.userId)

        assertEquals(Result.Success(Unit), repository.loginWithPendingCredentials())
        assertEquals("u1", applied!!.userId)
        assertEquals("u1", store.undenaryQuery().flow.first())
        assertNull(store.primaryQuery().flow.first())
    }

    @Test
    fun withoutDownloadsTheUserIsSignedInAtOnceAndAWrongPasswordAppliesNothing() = runBlocking {
        store.undenaryQuery().set("u-previous")
        val repository = BeatAuthRepository(apiClient(), store, downloads(0), CookieCleaner())

        val refused = repository.authenticate(clearOnError = true) { authenticateWithUserName("reader@example.com", "nope") }
        assertEquals(401, ((refused as Result.Error).error as api.errors.ApiError).responseCode)

        val result = repository.authenticate(clearOnError = true) { authenticateWithUserName("reader@example.com", "reader1") }
        assertEquals(AuthResult("u1", false), (result as Result.Success).data)
        assertEquals("u1", applied!!.userId)
        assertEquals("u1", store.undenaryQuery().flow.first())
    }
}
