/*
 * Base class for tests that need a running backend. Before each test it starts BackendServer,
 * points the auth URL system property at it, and runs the app's StartupInitializer. After each
 * test it stops the server and clears the property, so no later test sees this server's URL.
 * signedInApi logs in through BeatAuthRepository and the OAuth API, then returns a BeatApiService
 * whose every request carries the resulting bearer token.
 */
package testing

import api2.BeatApiService
import api2.EnumConverterFactory
import api2.MoshiHolder
import apiconfig.ApiSettings
import app.auth.OAuthCredential
import app.content2.WidthFilter
import app.data.repository.BeatAuthRepository
import app.mapping.StartupInitializer
import app.network.api.OAuthApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import network.CommonErrorParser
import network.ErrorMappingCall
import network.moshi.MoshiConverterFactory
import no.rensavo.data.common.api.typeadapters.BigDecimalAdapter
import no.rensavo.data.common.api.typeadapters.JsonObjectToStringAdapter
import no.rensavo.data.common.api.typeadapters.LocalDateAdapter
import no.rensavo.data.common.api.typeadapters.OffsetDateTimeAdapter
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import result.Result
import retrofit2.Retrofit
import stubserver.BackendServer
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime

/** Starts the stand-in server (stubs/server) for each test and signs its first reader in through the app's own auth classes. */
abstract class StubServerTest {
    protected lateinit var server: BackendServer
    /**
     * One Moshi instance with adapters for JSON objects, LocalDate, OffsetDateTime and BigDecimal.
     * It is shared by the Retrofit converters, the error parser and subclasses.
     */
    protected val moshi = Moshi.Builder().add(JsonObjectToStringAdapter()).add(LocalDate::class.java, LocalDateAdapter())
        .add(OffsetDateTime::class.java, OffsetDateTimeAdapter()).add(BigDecimal::class.java, BigDecimalAdapter()).build()

    @Before
    fun start() {
        server = BackendServer.start(0)
        // Set after the server has started, because its auth URL is only known then.
        System.setProperty("echo.api.authUrl", server.authUrl())
        StartupInitializer(MoshiHolder(moshi), WidthFilter()).initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("echo.api.authUrl")
    }

    /**
     * Retrofit asks converter factories in the order they were added, so the Moshi converter is
     * asked before EnumConverterFactory.
     */
    protected fun retrofit(client: OkHttpClient, url: String) = Retrofit.Builder().client(client)
        .addConverterFactory(MoshiConverterFactory(moshi)).addConverterFactory(EnumConverterFactory())
        .baseUrl(url).build()

    protected fun signedInApi(): BeatApiService = runBlocking {
        val config = ApiSettings.authConfiguration(RuntimeEnvironment.getApplication())
        val oauth = retrofit(OkHttpClient(), config.authUrl).create(OAuthApi::class.java)
        // The cast throws, and so fails the test, if sign-in returns anything other than
        // Result.Success.
        val credential = (BeatAuthRepository(oauth, config, ErrorMappingCall(CommonErrorParser(moshi)))
            .authenticateWithUserName("reader@example.com", "reader1") as Result.Success<OAuthCredential>).data
        // Adds an Authorization header with that sign-in's access token to every request sent
        // through this client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${credential.accessToken}").build())
        }.build()
        retrofit(client, server.apiUrl()).create(BeatApiService::class.java)
    }

}
