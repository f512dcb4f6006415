/*
 * Exercises a user's release groups on three paths, each against its own in-memory BeatDatabase
 * that is closed before any assertion. The first path is a guest create through
 * BeatReleaseGroupRepository. The second is a group made through ReleaseGroupRemoteDataSource,
 * fetched back and written locally. The third is a local delete through
 * RemoveUserReleaseGroupSuspend. Data flows from remote call to ReleaseGroupLocalDataSource to a
 * Flow read with first(), so every read sees what the previous step stored. The API and the moshi
 * instance are inherited from StubServerTest.
 */
package app.releasegroup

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
import app.data.migrations.ReleasePersistHandler
import app.data.repository.BeatAuthRepository
import app.mapping.StartupInitializer
import app.data.PendingRemovalUserGroupReleaseEntity
import app.model.SortType
import app.release2.ReleaseLocalDataSource
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionsLocalDataSource
import app.useractions.UserActionsRemoteDataSource
import app.network.api.OAuthApi
import com.squareup.moshi.Moshi
import errors.GuestForbiddenError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.CommonErrorParser
import network.ErrorMappingCall
import network.moshi.MoshiConverterFactory
import no.rensavo.data.common.db.BeatDatabase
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
 * A user's bookshelves (release groups) as the backend and the device keep them, against the stand-in server
 * (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserReleaseGroupsTest : StubServerTest() {
    /**
     * The single CommonApiCallHandler is shared by the call executor and the paginated fetcher.
     * The default argument gives a fresh signed-in API, and a caller passes its own to share one
     * API with other parts it wires.
     */
    private fun signedInSource(api: BeatApiService = signedInApi()): ReleaseGroupRemoteDataSource {
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        return ReleaseGroupRemoteDataSource(
            api, DefaultApiCallExecutor(calls), ImagePresets(RuntimeEnvironment.getApplication(), WidthFilter()),
            HeaderPaginationHandler.Factory(), PaginatedCollectionFetcher(calls, Preferences()),
        )
    }

    @Test
    fun aGuestMakesNoBookshelf() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries is needed because runBlocking runs every DAO call on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        val api = signedInApi()
        val changes = UserActionsLocalDataSource(db)
        // The same db and api feed both the remote group source and the change-id provider, and
        // the provider shares the `changes` store with the repository.
        val repository = BeatReleaseGroupRepository(
            ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db)),
            signedInSource(api),
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(app)),
            changes,
            BaseChangeIdProvider(UserActionsRemoteDataSource(CommonApiCallHandler(MoshiHolder(moshi)), api), changes),
        )

        // The null first argument is the guest case. The assertion casts to Result.Error, so a
        // Success here fails the test with a ClassCastException instead of a plain assertion
        // message.
        val guest = repository.createUserReleaseGroup(null, "Evening", listOf("r1"))
        db.close()

        assertTrue((guest as Result.Error).error is GuestForbiddenError)
    }

    @Test
    fun aFetchedBookshelfShowsItsReleasesInTheChosenOrderLessThosePendingRemoval() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        val remote = signedInSource()
        // The result's data is a pair whose second element is the created group. The order r1, r2
        // given here is the order the unsorted read below is expected to keep.
        val id = (remote.createUserReleaseGroup(listOf("r1", "r2"), "Evening", 0L, OffsetDateTime.now()) as Result.Success)
            .data.second.id
        val local = ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db))

        // The fetched groups are written for u1, and all three observeReleases reads then come
        // from the local database only.
        local.updateUserReleaseGroups("u1", (remote.fetchUserReleaseGroups("u1") as Result.Success).data)
        // first() takes the current emission, and !! fails the test if the group is not stored for
        // u1.
        val stored = local.observeReleases("u1", id, SortType.NONE).first()!!
        // Under SortType.TITLE the assertion expects r2 before r1, so the titles the server
        // returns for these releases must sort that way.
        val byTitle = local.observeReleases("u1", id, SortType.TITLE).first()!!
        // The pending-removal row for r2 is inserted straight through the DAO, with no server
        // call, so the next read must hide r2 from the local join alone.
        db.releaseGroupDao().insertPendingRemovalUserGroupRelease(PendingRemovalUserGroupReleaseEntity("u1", id, "r2"))
        val afterRemoval = local.observeReleases("u1", id, SortType.NONE).first()!!
        db.close()

        assertEquals("Evening", byTitle.releaseGroup.name)
        assertEquals(listOf("r1", "r2"), stored.releases.map { it.release.id })
        assertEquals(listOf("r2", "r1"), byTitle.releases.map { it.release.id })
        assertEquals(listOf("r1"), afterRemoval.releases.map { it.release.id })
    }

    @Test
    fun removingOneBookshelfKeepsTheUsersOtherBookshelves() = runBlocking {
        // This test touches no server: both groups are created only in the local database, with
        // ids chosen by the caller.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()
        val local = ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db))
        local.createUserReleaseGroup("u1", "local_1", "Evening", listOf("r1"))
        local.createUserReleaseGroup("u1", "local_2", "Morning", listOf("r2"))

        // The trailing () invokes the constructed object, and only the group local_1 is named.
        RemoveUserReleaseGroupSuspend(local, "u1", "local_1")()
        val left = local.observeUserReleaseGroups("u1").first()
        db.close()

        // Only local_2 remaining shows the removal is scoped to one group id and not to the user.
        assertEquals(listOf("local_2"), left.map { it.releaseGroupId })
    }
}
