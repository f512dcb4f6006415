/*
 * Builds a real in-memory Room database and a release-group repository that talks to the stub
 * server, then drives BookshelfSource through two edit sessions of one bookshelf. The bookshelf
 * "Evening" is created at the backend with r1, r2 and r3, and its id is read back by name. It is
 * then fetched through the repository so that it is also stored on the device. The first session
 * removes r3 and ends with persist; the backend must still list all three releases. The second
 * session removes r2 and ends with updateName; backend and device must then both hold exactly r1
 * and r3.
 */
package bookshelf

import android.app.Application
import androidx.room.Room
import api2.CommonApiCallHandler
import api2.DefaultApiCallExecutor
import api2.HeaderPaginationHandler
import api2.MoshiHolder
import api2.PaginatedCollectionFetcher
import app.auth.OAuthCredential
import app.content2.ContentSettings
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.migrations.ReleasePersistHandler
import app.logging.Logger2
import app.model.ChangeId
import app.release2.ReleaseLocalDataSource
import app.release2.ReleaseRepositoryImpl
import app.releasegroup.BeatReleaseGroupRepository
import app.releasegroup.ReleaseGroupLocalDataSource
import app.releasegroup.ReleaseGroupRemoteDataSource
import app.session2.UserIdFlowFactory
import app.useractions.BaseChangeIdProvider
import app.useractions.UserActionsLocalDataSource
import app.useractions.UserActionsRemoteDataSource
import kotlinx.coroutines.flow.MutableStateFlow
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
import result.Result
import testing.StubServerTest
import java.lang.reflect.Proxy
import java.time.OffsetDateTime

/**
 * Editing a bookshelf on the bookshelf screen: a release removed while editing leaves the bookshelf
 * when it is saved, on the device and at the backend (stubs/server); leaving without saving drops
 * the removal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookshelfSourceTest : StubServerTest() {

    @Test
    fun aReleaseRemovedWhileEditingLeavesTheBookshelfWhenItIsSavedAndOnlyThen() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric runs this test on the main thread, so Room's main-thread check has to be
        // switched off for the DAO calls made here.
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        val api = signedInApi()
        val calls = CommonApiCallHandler(MoshiHolder(moshi))
        val remote = ReleaseGroupRemoteDataSource(
            api, DefaultApiCallExecutor(calls), ImagePresets(app, WidthFilter()),
            HeaderPaginationHandler.Factory(), PaginatedCollectionFetcher(calls, Preferences()),
        )
        // The base change id is stored for "u1" before anything reads it; "u1" is also the user id
        // in the credential below.
        val changes = UserActionsLocalDataSource(db).apply { saveBaseChangeId("u1", ChangeId(0)) }
        val repository = BeatReleaseGroupRepository(
            ReleaseGroupLocalDataSource(db, ReleasePersistHandler(db)), remote,
            ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(app)), changes,
            BaseChangeIdProvider(UserActionsRemoteDataSource(calls, api), changes),
        )
        // The credential expires a day ahead, so it is still valid for the whole test.
        val user = MutableStateFlow<OAuthCredential?>(OAuthCredential("token", null, OffsetDateTime.now().plusDays(1), "u1"))
        // Every call on this proxy returns null without doing anything, so the source's logging
        // has no effect.
        val noLogs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Logger2::class.java)) { _, _, _ -> null } as Logger2
        val source = BookshelfSource(UserIdFlowFactory(user), repository, ReleaseRepositoryImpl(db, api, calls, ImagePresets(app, WidthFilter())), noLogs)
        repository.createUserReleaseGroup("u1", "Evening", listOf("r1", "r2", "r3"))
        // The id is read straight from the backend, found by the bookshelf's name, because the
        // create call above gives no id back.
        val id = (remote.fetchUserReleaseGroups("u1") as Result.Success).data.single { it.name == "Evening" }.id
        // This stores the backend's bookshelves on the device, so the source finds the new one
        // when editing starts.
        repository.fetchUserReleaseGroups("u1")

        source.prepareEditState()
        source.removeFromBookshelf(id, "r3")
        source.persist()
        // This is read from the backend, not the local database, to see what persist sent.
        val unsaved = (remote.fetchReleaseGroup(id) as Result.Success).data.releases.orEmpty().map { it.id }

        // A second edit session starts from the stored state, so it no longer holds the first
        // session's removal of r3.
        source.prepareEditState()
        source.removeFromBookshelf(id, "r2")
        val saved = source.updateName(id, "Night")
        val fetched = (remote.fetchReleaseGroup(id) as Result.Success).data
        // These are the release ids the device keeps for the bookshelf, read after the save, for
        // comparison with the backend.
        val onDevice = db.releaseDao().getUserReleaseGroupReleaseIds("u1", id)
        // The database is closed only after every read it serves.
        db.close()

        assertEquals(listOf("r1", "r2", "r3"), unsaved)
        assertTrue(saved.toString(), saved is Result.Success)
        assertEquals("Night", fetched.name)
        assertEquals(listOf("r1", "r3"), fetched.releases.orEmpty().map { it.id })
        assertEquals(listOf("r1", "r3"), onDevice)
    }
}
