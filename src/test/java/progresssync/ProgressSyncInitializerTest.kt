/*
 * Runs ProgressSyncInitializer against a real ReaderEngine, a FakePlayerEngine and an in-memory
 * BeatDatabase, then drives it by calling the engines' registered listeners directly. Because
 * initialize fills those listener lists, every listener call must come after it. A reader page is
 * expected to appear in the client database as an ebook position, and in the dispatcher database
 * as pending dispatch. A submitted player track is expected in the client database as an audio
 * position. The rows are not checked right after each listener call; every read polls through
 * await until the row shows up.
 */
package progresssync

import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import api.ActionFlowSource
import app.auth5.RemoteDataApi
import app.model.ReaderItemTag
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.release2.ReleaseUtils
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.sdk.android.progresssync.client.data.db.ClientDatabase
import no.rensavo.sdk.android.progresssync.dispatcher.data.db.DispatcherDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import player.progress.FakePlayerEngine
import playback2.PlaybackSource
import playback2.PlayerViewState
import playback2.ReleasePlaybackItem
import progress2.MediaProgressLocalDataSource
import progress2.ReleaseProgressTracker
import reader.ItemPublicationType
import reader.ReaderEngine
import reader.ReaderEngineItem
import reader.ReadingProgress
import reader.SourceType

/**
 * The progress sync as the app starts it: a page the reader reports and a track the player starts are kept
 * locally, and the page is queued for sending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressSyncInitializerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a dynamic proxy for an interface. Every method returns answer(method name) and
     * ignores its arguments, which suits collaborators that only need to hand out flows or nulls.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    /**
     * Calls read every 20 ms for up to 5000 ms and returns its first non-null value. On timeout it
     * returns null, which then fails the assertEquals that follows.
     */
    private fun <T> await(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The dispatcher schedules its worker through WorkManager; each test gets its own, as the app gets one. */
    @Before
    fun startWorkManager() {
        // Clears any WorkManager left from an earlier test, because WorkManager.initialize throws
        // if an instance is already set.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stopWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun readerAndPlayerProgressIsStoredByTheClientAndQueuedByTheDispatcher() = runBlocking {
        val readerEngine = ReaderEngine(app)
        val beatDatabase = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        // The tracker's view state and action source are proxies. getBookmarkFlow answers with a
        // flow of false, and every other method answers with a flow of null.
        val tracker = ReleaseProgressTracker(
            MediaProgressLocalDataSource(ReleaseUtils(), beatDatabase),
            proxy(PlayerViewState::class.java) { MutableStateFlow(null) },
            proxy(ActionFlowSource::class.java) { if (it == "getBookmarkFlow") MutableStateFlow(false) else MutableStateFlow(null) },
        )
        // Every RemoteDataApi call returns null here. The test only checks local storage and the
        // dispatch queue.
        val signedOut = proxy(RemoteDataApi::class.java) { null }
        val player = FakePlayerEngine()
        ProgressSyncInitializer(player, readerEngine, signedOut, PlayerTrackMapper(), ReaderTrackMapper(), tracker)
            .initialize(app)

        val item = ReaderEngineItem(SourceType.LOCAL_ENCRYPTED, ItemPublicationType.EPUB, Uri.parse("file:///content/r1/t1"), ReaderItemTag("u1", "r1", "t1", null))
        // Page 4 of 10 is expected to be stored as ratio 0.5, which is (4 + 1) / 10. The selector
        // string is expected back unchanged.
        readerEngine.listenersHolder.listeners.forEach { it.onItemProgress(item, ReadingProgress(4, 10, "/6/8!/4/2")) }

        // Opens the client's file database by name. The row is looked up by track id, the kind
        // "track" and the user id.
        val client = Room.databaseBuilder(app, ClientDatabase::class.java, "progress_sync_client.db").allowMainThreadQueries().build()
        val stored = await { client.progressDao().create("t1", "track", "u1") }
        assertEquals("ebook", stored?.positionType)
        assertEquals(0.5f, stored?.positionRatio)
        assertEquals("/6/8!/4/2", stored?.positionSelector)

        val dispatcher = Room.databaseBuilder(app, DispatcherDatabase::class.java, "progress_sync_dispatcher.db").allowMainThreadQueries().build()
        // queryProgress is a suspend call, so it needs an inner runBlocking inside await's plain
        // lambda.
        val queued = await { runBlocking { dispatcher.dispatchDao().queryProgress("t1", "track", "u1") } }
        assertEquals(true, queued?.pendingDispatch)

        val track = ReleasePlaybackItem("u1", "r1", PlaybackSource.ONLINE, false, 0, 600, "t2", null)
        // The track is submitted at 90_000 and stopPosition is expected to be 90, so the position
        // goes in as milliseconds and is stored as seconds.
        player.listeners.forEach { it.onItemSubmitted(90_000, PlayerEngineItem(ItemType.ONLINE, Uri.parse("https://example.test/t2"), null, null, tag = track)) }
        val audio = await { client.progressDao().create("t2", "track", "u1") }
        assertEquals("audio", audio?.positionType)
        assertEquals(90, audio?.stopPosition)
        // Closes the three databases this test opened.
        listOf(client, dispatcher, beatDatabase).forEach { it.close() }
    }
}
