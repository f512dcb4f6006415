/*
 * Checks that LibrarySync.refreshAll uploads a user's queued actions. An action the server accepts
 * leaves the queue, one it refuses stays, and the stored base change id is left at its seeded
 * value. librarySync wires the sync with every remote and local source over one in-memory db and
 * one signed-in API. The test seeds the queue and change id through UserActionsLocalDataSource,
 * runs refreshAll, and reads both back through new objects over the same db, so state is shared
 * only through the database.
 */
package app.useractions

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.DefaultApiCallExecutor
import api2.EnumConverterFactory
import api2.HeaderPaginationHandler
import api2.MoshiHolder
import api2.PaginatedCollectionFetcher
import apiconfig.ApiSettings
import app.auth.OAuthCredential
import app.content2.ContentSettings
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.UserActionEntity
import app.data.migrations.ReleasePersistHandler
import app.data.repository.BeatAuthRepository
import app.download6.ActionType
import app.mapping.StartupInitializer
import app.model.ChangeId
import app.network.ConnectivityController
import app.network.MeteredNetworkChecker
import app.network.api.OAuthApi
import app.release2.ReleaseLocalDataSource
import app.releasegroup.ReleaseGroupLocalDataSource
import app.releasegroup.ReleaseGroupRemoteDataSource
import app.session2.UserIdFlowFactory
import app.state.ConnectivityDispatcher
import bookmark.BookmarkLocalDataSource
import bookmark.BookmarkRemoteDataSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.Preferences
import rating.RatingLocalDataSource
import rating.RatingRemoteDataSource
import release2.ReleaseRemoteDataSource
import app.series2.SeriesRemoteDataSource
import retrofit2.Retrofit
import stubserver.BackendServer
import testing.StubServerTest
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime

/** The upload of the user's pending actions, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibrarySyncTest : StubServerTest() {
    /**
     * One CommonApiCallHandler and one ImagePresets are shared by the remote sources built here.
     */
    private fun librarySync(db: BeatDatabase, api: BeatApiService): LibrarySync {
        val app = RuntimeEnvironment.getApplication()
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        val presets = ImagePresets(app, WidthFilter())
        // A separate UserActionsLocalDataSource from the test's own, over the same db.
        val changes = UserActionsLocalDataSource(db)
        return LibrarySync(
            ConnectivityController(MeteredNetworkChecker(app), ConnectivityDispatcher(app)),
            UserIdFlowFactory(Any()),
            BaseChangeIdProvider(UserActionsRemoteDataSource(calls, api), changes),
            UserActionRepository(changes, db.collectionDao()),
            ReleaseRemoteDataSource(
                api, calls, presets, Preferences(), HeaderPaginationHandler.Factory(),
                PaginatedCollectionFetcher(calls, Preferences()), Dispatchers.IO, SeriesRemoteDataSource(api, calls, presets),
            ),
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(app)),
            groupRemote(api),
            ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db)),
            BookmarkRemoteDataSource(api, calls, HeaderPaginationHandler.Factory(), PaginatedCollectionFetcher(calls, Preferences())),
            BookmarkLocalDataSource(db),
            RatingRemoteDataSource(api, calls, Preferences(), HeaderPaginationHandler.Factory()),
            RatingLocalDataSource(db),
            SyncFinishedHandler(),
        )
    }

    /**
     * Same wiring as the release-group remote sources in the other tests.
     */
    private fun groupRemote(api: BeatApiService): ReleaseGroupRemoteDataSource {
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        return ReleaseGroupRemoteDataSource(
            api, DefaultApiCallExecutor(calls), ImagePresets(RuntimeEnvironment.getApplication(), WidthFilter()),
            HeaderPaginationHandler.Factory(), PaginatedCollectionFetcher(calls, Preferences()),
        )
    }

    @Test
    fun onlyAnActionTheServerRefusesStaysPendingAndTheStoredChangeIdIsKept() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()
        val changes = UserActionsLocalDataSource(db)
        // Seeding 7 lets the last assertion show that refreshAll left the stored id unchanged.
        changes.saveBaseChangeId("u1", ChangeId(7))
        // g1 is a catalogue group, which no user may delete; r1 may go on the wishlist.
        changes.saveUserActions(UserActionEntity("u1", "g1", ActionType.DELETE_USER_RELEASE_GROUP, OffsetDateTime.now()))
        // The second action targets r1 and is the one expected to leave the queue.
        changes.saveUserActions(UserActionEntity("u1", "r1", ActionType.POST_RELEASE_TO_WISHLIST, OffsetDateTime.now()))

        // A single call runs the whole refresh for u1 before anything is read back.
        librarySync(db, signedInApi()).refreshAll("u1")

        // A new repository over the same db reads what remains queued after the sync.
        val pending = UserActionRepository(changes, db.collectionDao()).getActions("u1")
        val changeId = changes.getBaseChangeId("u1")
        db.close()

        // Only the refused g1 action remains, so the r1 wishlist action was removed after upload.
        assertEquals(listOf("g1"), pending.map { it.entityId })
        assertEquals(ChangeId(7), changeId)
    }
}
