package app.banner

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
import app.data.NorleRelEntity
import app.data.repository.BeatAuthRepository
import app.mapping.StartupInitializer
import app.model.EntityType
import app.network.api.OAuthApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * Opening a banner group: the group is fetched and stored with its banners, and the screen's flow
 * reads it back in the banners' order, against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatNorleRelRepositoryTest {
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

    private fun repository(local: NorleRelLocalDataSource): BeatNorleRelRepository = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val config = ApiSettings.authConfiguration(app)
        val oauth = retrofit(OkHttpClient(), config.authUrl).create(OAuthApi::class.java)
        val credential = (BeatAuthRepository(oauth, config, ErrorMappingCall(CommonErrorParser(moshi)))
            .authenticateWithUserName("reader@example.com", "reader1") as Result.Success<OAuthCredential>).data
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${credential.accessToken}").build())
        }.build()
        BeatNorleRelRepository(
            local,
            NorleRelRemoteDataSource(
                retrofit(client, server.apiUrl()).create(BeatApiService::class.java),
                CommonApiCallHandler(MoshiHolder(moshi)),
                ImagePresets(app, WidthFilter()),
            ),
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFetchedGroupIsReadBackWithItsBannersInOrder() = runBlocking {
        val local = NorleRelLocalDataSource(db)
        val fetched = repository(local).fetchNorleRel("b2")

        val group = withTimeout(10_000) {
            (local.norleRelDao.observeNorleRel("b2") as Flow<NorleRelEntity?>)
                .transformLatest(LoadNorleRelFlatMap(true, local, "b2"))
                .first { it != null && it.banners.isNotEmpty() }
        }

        assertTrue(fetched.toString(), fetched is Result.Success)
        assertEquals("Collections", group!!.norleRel.name)
        assertEquals(listOf("bn3", "bn4"), group.banners.map { it.id })
        assertEquals(listOf(EntityType.RELEASE_GROUP, EntityType.SERIES), group.banners.map { it.entityType })
    }
}
