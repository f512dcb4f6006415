/*
 * Builds a ReaderController from real parts over an in-memory Room database in a Robolectric
 * application, then calls the reader engine's listeners directly and watches the release flow the
 * controller exposes. Collaborators the scenario should not use are dynamic proxies that fail on
 * any call, so an unexpected use shows up as an error naming the method. The one test runs in a
 * fixed order: enabling sync, an item opening, playback resuming, then sync being disabled.
 */
package api

import android.app.Application
import android.net.Uri
import androidx.room.Room
import api2.BeatApiService
import api2.CommonApiCallHandler
import api2.MoshiHolder
import app.auth.OAuthCredential
import app.bridge.ResourceProviderWebHandler
import app.content2.ContentSettings
import app.content2.ImagePresets
import app.content2.WidthFilter
import app.data.ReleaseEntity
import com.squareup.moshi.Moshi
import app.data.migrations.ReleasePersistHandler
import app.download3.DownloadStatusSource
import app.mapping2.CredentialMapperContract
import app.model.ReaderItemTag
import app.network.MeteredNetworkChecker
import app.reader.BeatReaderRepository
import app.reader.ReaderStateHolder
import app.release.ReleaseSelectionCriteria
import app.release2.ReleaseLocalDataSource
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reader.ItemPublicationType
import reader.ReaderEngine
import reader.ReaderEngineItem
import reader.SourceType
import repository.ListingRepository
import storage.StreamContextService
import retrofit2.Retrofit
import java.lang.reflect.Proxy
import java.time.OffsetDateTime

/**
 * The reader's controller as AppComponent joins it: the item the reader engine has open is the
 * release the reader shows, until playback lets it go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderControllerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Any method call on the proxy throws an IllegalStateException carrying the method's name; T
     * has to be an interface for Proxy to implement it.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error(method.name) } as T

    @Test
    fun theOpenItemIsTheReleaseTheReaderShowsUntilPlaybackLetsItGo() = runBlocking {
        // The test calls Room from the thread Robolectric treats as main, so main-thread queries
        // must be allowed.
        val db = Room.inMemoryDatabaseBuilder(app, BeatDatabase::class.java).allowMainThreadQueries().build()
        // The service points at localhost; the release the test needs is inserted into the
        // database below rather than fetched.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(BeatApiService::class.java)
        val releases = ReleaseRepositoryImpl(db, api, CommonApiCallHandler(MoshiHolder(Moshi.Builder().build())), ImagePresets(app, WidthFilter()))
        // Seeds release r2, the id that the opened item's tag carries below.
        db.syncApi().insertReleases(listOf(ReleaseEntity("r2", "The Book", "ebook", null, null, null, null, null, null, null, null)))
        val engine = ReaderEngine(app)
        val state = ReaderStateHolder(engine)
        // The credential belongs to user u1, the same user as the item tag, and expires an hour
        // from now, so the user stays signed in during the test.
        val user = UserIdFlowFactory(flowOf(OAuthCredential("a", null, OffsetDateTime.now().plusHours(1), "u1")))
        val local = ReleaseLocalDataSource(db, ReleasePersistHandler(db), ContentSettings(app))
        val controller = ReaderController(
            FallbackResponder(state), user,
            BeatReaderRepository(db, unused<ReleaseApi>(), unused<CredentialMapperContract>(), local),
            releases, state, unused<DownloadStatusSource>(), ResourceProviderWebHandler(unused<ListingRepository>()),
            MeteredNetworkChecker(app), StreamContextService(db),
        )
        // Taken after setup; it emits null while no release is shown.
        val shown = controller.getUserChanges(ReleaseSelectionCriteria())

        controller.setSyncEnabled(true)
        // Enabling sync is expected to raise the state holder's bookmark flag.
        assertTrue(state.bookmarkFlow.value)
        // The engine opens the release's book.
        val item = ReaderEngineItem(SourceType.ONLINE, ItemPublicationType.EPUB, Uri.parse("https://files/r2.epub"), ReaderItemTag("u1", "r2", "t3", null))
        // Calls every registered engine listener directly, as the engine would when an item's
        // state changes.
        engine.listenersHolder.listeners.forEach { it.onItemState(item) }
        // Waits up to five seconds for the first non-null release, which must be r2.
        assertEquals("r2", withTimeout(5_000) { shown.filter { it != null }.first() }!!.release.id)

        // Playback starting lets the reader's item go, so the reader shows no release.
        controller.setSyncPaused(false)
        // After setSyncPaused(false) the first value the flow gives must be null.
        assertEquals(null, withTimeout(5_000) { shown.first() })
        controller.setSyncEnabled(false)
        // Disabling sync lowers the bookmark flag again.
        assertFalse(state.bookmarkFlow.value)
        // Closes the in-memory database, which discards its data.
        db.close()
    }
}
