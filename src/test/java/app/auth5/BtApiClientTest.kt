package app.auth5

import android.app.Application
import apiconfig.ApiClientConfiguration
import apiconfig.ApiSettings
import apiconfig.OkHttpClientsHolder
import app.auth.events.AuthEventDispatcher
import app.download3.DownloadStatusSource
import app.network.api.OAuthApi
import app.network2.NetworkComponents
import app.data.repository.SessionManager
import app.session.PrefsSessionHolder
import app.session2.LegacyAuthMigrationAgent
import app.session2.PrefsSessionStore
import auth.BeatAuthRepository
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import n3.CookieCleaner
import network.CommonErrorParser
import network.AuthHeaderSigner
import network.ErrorMappingCall
import network.SigningInterceptor
import network.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit
import store.PreferenceStore
import stubserver.BackendServer

/**
 * The API client as the app's start sets it up (BtApiClient.initialize), against the stand-in
 * server (stubs/server): signing in through it signs the app's user in, and its streams come
 * from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BtApiClientTest {
    private lateinit var server: BackendServer
    private lateinit var store: PrefsSessionStore

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty("echo.api.authUrl", server.authUrl())
        val app = RuntimeEnvironment.getApplication()
        store = PrefsSessionStore(app, LegacyAuthMigrationAgent(app) { store })
    }

    @After
    fun stop() {
        BtApiClient.instance = null
        server.stop()
        System.clearProperty("echo.api.authUrl")
    }

    /** As the start sets it up: API requests are signed with the app's stored credential. */
    private fun initialize(): BtApiClient {
        val moshi = Moshi.Builder().build()
        val auth = ApiSettings.authConfiguration(RuntimeEnvironment.getApplication())
        val oauth = Retrofit.Builder().client(OkHttpClient()).addConverterFactory(MoshiConverterFactory(moshi))
            .baseUrl(auth.authUrl).build().create(OAuthApi::class.java)
        val grants = app.data.repository.BeatAuthRepository(oauth, auth, ErrorMappingCall(CommonErrorParser(moshi)))
        val config = ApiClientConfiguration(server.apiUrl(), auth, null, null, null, null)
        val events = AuthEventDispatcher()
        val signer = AuthHeaderSigner(SessionManager(PrefsSessionHolder(store), events), config)
        val api = OkHttpClient.Builder().addInterceptor(SigningInterceptor(signer)).build()
        val network = NetworkComponents(OkHttpClientsHolder(api, null), events)
        return BtApiClient.initialize(config, network, store, AuthClient(PreferenceStore(grants), network))
    }

    private fun noDownloads(): DownloadStatusSource =
        Proxy.newProxyInstance(DownloadStatusSource::class.java.classLoader, arrayOf(DownloadStatusSource::class.java)) { _, method, _ ->
            if (method.name == "getDownloadedBytes") 0L else error(method.name)
        } as DownloadStatusSource

    @Test
    fun signingInThroughTheClientSignsTheAppsUserInForItsStreamsAndSigningOutClearsIt() = runBlocking {
        val client = initialize()
        assertEquals(client, BtApiClient.instance)
        assertNull(client.settings)
        assertTrue(client.getReleasePreviewStream("r1") is Result.Error)

        val signIn = BeatAuthRepository(client, store, noDownloads(), CookieCleaner())
            .authenticate(clearOnError = true) { authenticateWithUserName("reader@example.com", "reader1") }

        assertTrue(signIn is Result.Success)
        assertEquals("u1", store.authCredential().flow.first()!!.userId)
        assertEquals("u1", client.settings!!.userId)
        val preview = (client.getReleasePreviewStream("r1") as Result.Success).data
        assertEquals("t1", preview.id)
        assertTrue(preview.url.endsWith("previews/r1.wav"))

        client.settings = null
        assertNull(store.authCredential().flow.first())
    }
}
