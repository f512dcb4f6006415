package actor2

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.EnumConverterFactory
import api2.MoshiHolder
import apiconfig.ApiSettings
import app.auth.OAuthCredential
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.repository.BeatAuthRepository
import app.mapping.StartupInitializer
import app.model.EntityType
import app.network.api.OAuthApi
import app.session2.LegacyAuthMigrationAgent
import app.session2.PrefsSessionStore
import com.squareup.moshi.Moshi
import errors.NotFoundError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.CommonErrorParser
import network.ErrorMappingCall
import network.moshi.MoshiConverterFactory
import no.rensavo.data.common.api.typeadapters.BigDecimalAdapter
import no.rensavo.data.common.api.typeadapters.JsonObjectToStringAdapter
import no.rensavo.data.common.api.typeadapters.LocalDateAdapter
import no.rensavo.data.common.api.typeadapters.OffsetDateTimeAdapter
import no.rensavo.data.common.db.BeatDatabase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Opening an actor: the actor's info and bio are fetched together and stored with the actor's
 * images, against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatActorRepositoryTest {
    private lateinit var server: BackendServer
    private lateinit var db: BeatDatabase
    private val moshi = Moshi.Builder().add(JsonObjectToStringAdapter()).add(LocalDate::class.java, LocalDateAdapter())
        .add(OffsetDateTime::class.java, OffsetDateTimeAdapter()).add(BigDecimal::class.java, BigDecimalAdapter()).build()

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty("echo.api.authUrl", server.authUrl())
        StartupInitializer(MoshiHolder(moshi), WidthFilter()).initialize(RuntimeEnvironment.getApplication())
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun stop() {
        db.close()
        server.stop()
        System.clearProperty("echo.api.authUrl")
    }

    private fun retrofit(client: OkHttpClient, url: String) = Retrofit.Builder().client(client)
        .addConverterFactory(MoshiConverterFactory(moshi)).addConverterFactory(EnumConverterFactory())
        .baseUrl(url).build()

    private fun repository(): BeatActorRepository = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val config = ApiSettings.authConfiguration(app)
        val oauth = retrofit(OkHttpClient(), config.authUrl).create(OAuthApi::class.java)
        val credential = (BeatAuthRepository(oauth, config, ErrorMappingCall(CommonErrorParser(moshi)))
            .authenticateWithUserName("reader@example.com", "reader1") as Result.Success<OAuthCredential>).data
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${credential.accessToken}").build())
        }.build()
        lateinit var store: PrefsSessionStore
        store = PrefsSessionStore(app, LegacyAuthMigrationAgent(app) { store })
        BeatActorRepository(
            db, retrofit(client, server.apiUrl()).create(BeatApiService::class.java), CommonApiCallHandler(MoshiHolder(moshi)),
            ImagePresets(app, WidthFilter()), store,
        )
    }

    @Test
    fun anActorIsStoredWithBioAndImagesAndAnUnknownOneIsNotFound() = runBlocking {
        val repository = repository()

        val fetched = repository.fetchActor("a1")
        val actor = repository.actorDao.observeActor("a1").first().single()
        val images = repository.imageDao.getActorImages("a1", EntityType.ACTOR)!!.first().orEmpty()
        val unknown = repository.fetchActor("nobody")

        assertTrue(fetched.toString(), fetched is Result.Success)
        assertEquals("Ada Lind", actor.name)
        assertEquals("Ada Lind writes quiet coastal mysteries.", actor.bioSummary)
        assertTrue(images.isNotEmpty())
        assertTrue(unknown.toString(), (unknown as Result.Error).error is NotFoundError)
    }
}
