/*
 * Tests ReleaseRepositoryImpl, built with a signed-in ReleaseRemoteDataSource and a fresh
 * in-memory BeatDatabase, against the test backend. The first test fetches releases for user u1,
 * once plain and once with wishlisting, then refreshes r1. It then asks getTrackInfo for several
 * access kinds and users, and reads r1 through observeRelease with features, wishlist and
 * protection status included. The second test fetches availability for one series position and
 * reads the series release back for two release types. Each test closes its database before
 * asserting, once every value it checks has been read.
 */
package release2

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.EnumConverterFactory
import api2.HeaderPaginationHandler
import api2.MoshiHolder
import api2.PaginatedCollectionFetcher
import apiconfig.ApiSettings
import app.auth.OAuthCredential
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.repository.BeatAuthRepository
import app.mapping.StartupInitializer
import app.model.ReleaseType
import app.release.ReleaseSelectionCriteria
import app.release2.ReleaseRepositoryImpl
import app.release2.ReleaseLocalDataSource
import app.data.migrations.ReleasePersistHandler
import app.content2.ContentSettings
import app.network.api.OAuthApi
import app.series2.SeriesRemoteDataSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import network.CommonErrorParser
import network.ErrorMappingCall
import network.moshi.MoshiConverterFactory
import no.rensavo.data.common.api.typeadapters.BigDecimalAdapter
import no.rensavo.data.common.api.typeadapters.JsonObjectToStringAdapter
import no.rensavo.data.common.api.typeadapters.LocalDateAdapter
import no.rensavo.data.common.api.typeadapters.OffsetDateTimeAdapter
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
import preferences.Preferences
import result.Result
import retrofit2.Retrofit
import stubserver.BackendServer
import testing.StubServerTest
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * What a release offers for the user's features and the next release of a series,
 * against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleaseRemoteDataSourceTest : StubServerTest() {
    /**
     * signedInApi signs in again on every call, so each source built here gets its own fresh token
     * and API client.
     */
    private fun signedInSource(): ReleaseRemoteDataSource {
        val api = signedInApi()
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        val presets = ImagePresets(RuntimeEnvironment.getApplication(), WidthFilter())
        return ReleaseRemoteDataSource(
            api, calls, presets, Preferences(), HeaderPaginationHandler.Factory(),
            PaginatedCollectionFetcher(calls, Preferences()), Dispatchers.IO, SeriesRemoteDataSource(api, calls, presets),
        )
    }

    /**
     * Both this function and signedInSource call signedInApi, so building one repository signs in
     * twice.
     */
    private fun repository(db: BeatDatabase) = ReleaseRepositoryImpl(
        db, signedInApi(), CommonApiCallHandler(MoshiHolder(moshi)),
        ImagePresets(RuntimeEnvironment.getApplication(), WidthFilter()),
        releaseRemote = signedInSource(), localSource = ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(RuntimeEnvironment.getApplication())),
    )

    private fun database(): BeatDatabase =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()

    @Test
    fun theUsersFetchedFeaturesDecideWhatAReleaseOffers() = runBlocking {
        val db = database()
        val repository = repository(db)

        // Each fetch must succeed before the reads below. A failure then stops the test here,
        // instead of showing up later as a null.
        assertTrue(repository.fetchReleasesForUser("u1", null, listOf("r1", "r2")) is Result.Success)
        assertTrue(repository.fetchReleasesForUser("u1", "wishlisting", listOf("r1")) is Result.Success)
        assertTrue(repository.refreshRelease("r1", "u1") is Result.Success)
        // getTrackInfo takes a release id, an access kind and a user id, and returns a nullable
        // access object. r1 is expected to be an audio release and r2 an ebook.
        val audioPreview = repository.getTrackInfo("r1", "preview", "u1")
        val ebookPreview = repository.getTrackInfo("r2", "preview", "u1")
        val online = repository.getTrackInfo("r1", "online_access", "u1")
        // u2 does not own r1, so the result is expected to be null rather than an access that is
        // merely disabled.
        val otherUser = repository.getTrackInfo("r1", "preview", "u2")
        val criteria = ReleaseSelectionCriteria(includeFeatures = true, includeWishlistStatus = true, includeProtectionSupportedStatus = true)
        val details = repository.observeRelease("r1", flowOf("u1"), criteria).first()!!
        db.close()

        // Only audio releases have a preview; a release the user does not own can't be opened.
        assertEquals(true, audioPreview?.isEnabled())
        assertEquals(false, ebookPreview?.isEnabled())
        // online_access comes back as an OnlineAccess object that reports not enabled.
        assertTrue(online is app.model.ReleaseAccess.OnlineAccess && !online.isEnabled())
        assertEquals(null, otherUser)
        // The details page gets all six features; wishlisting is offered and the release is not on the wishlist.
        assertEquals(6, details.features!!.size)
        assertEquals(false, details.isInWishlist)
        assertEquals(true, details.isProtectionSupported)
    }

    @Test
    fun theNextReleaseOfTheSeriesIsOfferedOnlyInTheFinishedReleasesType() = runBlocking {
        val db = database()
        val repository = repository(db)
        val criteria = ReleaseSelectionCriteria(includeFinishedStatus = true)

        // Fetches availability for position 2 of series s1 as ebooks. Both observe calls below
        // read that same position, one per release type.
        assertTrue(repository.fetchAvailability("u1", "s1", 2, ReleaseType.E_BOOK) is Result.Success)
        val next = repository.observeSeriesRelease(flowOf("u1"), "s1", 2, ReleaseType.E_BOOK, criteria).first()
        val otherType = repository.observeSeriesRelease(flowOf("u1"), "s1", 2, ReleaseType.AUDIO_BOOK, criteria).first()
        db.close()

        // The ebook query is expected to give r2, not yet finished. The audiobook query for the
        // same position is expected to give nothing.
        assertEquals("r2", next?.release?.id)
        assertEquals(false, next?.isFinished)
        assertEquals(null, otherType)
    }
}
