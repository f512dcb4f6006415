/*
 * Checks that ChangesHandler.fetchChanges pulls changes made through a second client on the same
 * signed-in API and applies them to the local database. The changes tested are a release group
 * created and later deleted, and a rating. The "other device" is just the remote data sources
 * called directly. Each test seeds the base change id at 0 before fetching. The first test also
 * checks that after a fetch the stored id equals the change id the server returned for the
 * creation.
 */
package app.useractions

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.DefaultApiCallExecutor
import api2.HeaderPaginationHandler
import api2.MoshiHolder
import api2.PaginatedCollectionFetcher
import app.content2.ContentSettings
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.migrations.ReleasePersistHandler
import app.model.ChangeId
import app.release2.ReleaseLocalDataSource
import app.releasegroup.ReleaseGroupLocalDataSource
import app.releasegroup.ReleaseGroupRemoteDataSource
import bookmark.BookmarkLocalDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.Preferences
import rating.RatingLocalDataSource
import rating.RatingRemoteDataSource
import result.Result
import testing.StubServerTest
import java.time.OffsetDateTime

/** The changes made on the user's other devices, pulled from the stand-in server and applied here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangesHandlerTest : StubServerTest() {

    /**
     * Builds a release-group remote source that the tests call directly to act as the other
     * device.
     */
    private fun otherDevice(api: BeatApiService): ReleaseGroupRemoteDataSource {
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        return ReleaseGroupRemoteDataSource(
            api, DefaultApiCallExecutor(calls), ImagePresets(RuntimeEnvironment.getApplication(), WidthFilter()),
            HeaderPaginationHandler.Factory(), PaginatedCollectionFetcher(calls, Preferences()),
        )
    }

    /**
     * Every local source works over the one db. The given `changes` store is passed both to the
     * handler and to its BaseChangeIdProvider, so ids saved during a fetch are read back by the
     * test.
     */
    private fun changesHandler(db: BeatDatabase, api: BeatApiService, changes: UserActionsLocalDataSource): ChangesHandler {
        val remote = UserActionsRemoteDataSource(CommonApiCallHandler(MoshiHolder(moshi)), api)
        return ChangesHandler(
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(RuntimeEnvironment.getApplication())),
            remote, changes, BookmarkLocalDataSource(db), RatingLocalDataSource(db),
            ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db)), BaseChangeIdProvider(remote, changes), MoshiHolder(moshi),
        )
    }

    @Test
    fun aBookshelfMadeAndThenDeletedOnAnotherDeviceIsStoredAndThenRemovedHere() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()
        val api = signedInApi()
        val changes = UserActionsLocalDataSource(db)
        val groups = ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db))
        val handler = changesHandler(db, api, changes)
        // A base change id of 0 is saved first, so the fetch has a starting point below any change
        // the server returns.
        changes.saveBaseChangeId("u1", ChangeId(0))
        // The pair's first element is the change id of the creation, and !! below fails the test
        // if the server returns none.
        val made = otherDevice(api).createUserReleaseGroup(listOf("r1"), "Evening", 0, OffsetDateTime.now()) as Result.Success
        val group = made.data.second
        val madeChangeId = made.data.first!!

        // The first fetch must store the new group with its one release.
        handler.fetchChanges("u1")
        val stored = groups.observeUserReleaseGroups("u1").first()
        // The name is read straight from the DAO to check the stored row, not only the list entry.
        val storedName = groups.releaseGroupDao.getReleaseGroupName(group.id)
        // Captured to check that the fetch advanced the stored base id to the creation's change
        // id.
        val changeIdAfterMade = changes.getBaseChangeId("u1")

        // The delete is sent with the creation's change id. The second fetch must then drop the
        // group locally.
        otherDevice(api).deleteUserReleaseGroup(group.id, madeChangeId.value, OffsetDateTime.now())
        handler.fetchChanges("u1")
        val afterDelete = groups.observeUserReleaseGroups("u1").first()
        db.close()

        assertEquals(listOf(group.id to 1), stored.map { it.releaseGroupId to it.releaseCount })
        assertEquals("Evening", storedName)
        assertEquals(madeChangeId, changeIdAfterMade)
        // The list's toString is the failure message, so a failing run shows which groups
        // remained.
        assertTrue(afterDelete.toString(), afterDelete.none { it.releaseGroupId == group.id })
    }

    @Test
    fun aRatingGivenOnAnotherDeviceIsStoredHere() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()
        val api = signedInApi()
        val changes = UserActionsLocalDataSource(db)
        changes.saveBaseChangeId("u1", ChangeId(0))
        // A rating remote source built over the same API acts as the other device.
        val otherDevice = RatingRemoteDataSource(api, CommonApiCallHandler(MoshiHolder(moshi)), Preferences(), HeaderPaginationHandler.Factory())
        // The pair's second element is the created rating, whose id is used below to find the
        // stored copy.
        val rated = (otherDevice.createRating("r1", "release", 4, "Gripping", 0, OffsetDateTime.now()) as Result.Success).data.second

        changesHandler(db, api, changes).fetchChanges("u1")
        val stored = RatingLocalDataSource(db).getRating(rated.id)
        db.close()

        // Entity, value and note are compared together, and a missing row shows up as nulls.
        assertEquals(listOf("r1", 4, "Gripping"), listOf(stored?.entityId, stored?.value, stored?.note))
    }
}
