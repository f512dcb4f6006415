/*
 * Checks BeatBookmarkRepository.submitUpdate when the server is stopped, and for a guest. The
 * signed-in call returns an error but still stores the bookmark locally and queues a POST_BOOKMARK
 * action. The guest call gets GuestForbiddenError and queues nothing. repository wires the local
 * and remote bookmark and release sources, the user-action store and the change-id provider over
 * one in-memory db and one signed-in API.
 */
package bookmark

import android.app.Application
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.HeaderPaginationHandler
import api2.MoshiHolder
import api2.PaginatedCollectionFetcher
import app.content2.ContentSettings
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.migrations.ReleasePersistHandler
import app.download6.ActionType
import app.model.Position
import app.release2.ReleaseLocalDataSource
import app.series2.SeriesRemoteDataSource
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionRepository
import app.useractions.UserActionsLocalDataSource
import app.useractions.UserActionsRemoteDataSource
import errors.GuestForbiddenError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.Preferences
import release2.ReleaseRemoteDataSource
import result.Result
import testing.StubServerTest

/** A bookmark made through BeatBookmarkRepository while the stand-in server (stubs/server) is out of reach, and by a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatBookmarkRepositoryTest : StubServerTest() {
    private fun database() =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java).allowMainThreadQueries().build()

    /**
     * The UserActionsLocalDataSource here is shared by the repository and its
     * BaseChangeIdProvider.
     */
    private fun repository(db: BeatDatabase, api: BeatApiService): BeatBookmarkRepository {
        val app = RuntimeEnvironment.getApplication()
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        val presets = ImagePresets(app, WidthFilter())
        val changes = UserActionsLocalDataSource(db)
        return BeatBookmarkRepository(
            BookmarkLocalDataSource(db),
            BookmarkRemoteDataSource(api, calls, HeaderPaginationHandler.Factory(), PaginatedCollectionFetcher(calls, Preferences())),
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(app)),
            ReleaseRemoteDataSource(
                api, calls, presets, Preferences(), HeaderPaginationHandler.Factory(),
                PaginatedCollectionFetcher(calls, Preferences()), Dispatchers.IO, SeriesRemoteDataSource(api, calls, presets),
            ),
            changes,
            BaseChangeIdProvider(UserActionsRemoteDataSource(calls, api), changes),
        )
    }

    @Test
    fun aBookmarkMadeWhileTheServerIsUnreachableStaysOnTheDeviceAndIsQueuedAndAGuestGetsNone() = runBlocking {
        val api = signedInApi()
        val db = database()
        val repository = repository(db, api)
        // The server stops after the API and repository exist, so every remote call in
        // submitUpdate fails.
        server.stop()

        // Position 2 with note "Car mode" is read back from the stored bookmark below.
        val result = repository.submitUpdate("u1", "Car mode", "t1", Position.PlaybackPosition(2))
        val guest = repository.submitUpdate(null, "Car mode", "t1", Position.PlaybackPosition(2))
        // single() fails unless exactly one action is queued for u1, so nothing extra was queued.
        val pending = UserActionRepository(UserActionsLocalDataSource(db), db.collectionDao()).getActions("u1")
        // The queued action's entity id is the bookmark id, so it locates the locally stored
        // bookmark.
        val stored = BookmarkLocalDataSource(db).bookmarkDao.getBookmark(pending.single().entityId)
        db.close()

        assertTrue(result is Result.Error)
        assertTrue((guest as Result.Error).error is GuestForbiddenError)
        assertEquals(ActionType.POST_BOOKMARK, pending.single().actionType)
        assertNotNull(stored)
        // Position and note are compared as a pair.
        assertEquals(2 to "Car mode", stored!!.position to stored.note)
    }
}
