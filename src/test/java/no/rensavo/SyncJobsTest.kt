package no.rensavo

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.browse.BrowseFragment
import app.di3.AppComponent
import app.collection.editable.ReleaseCollectionFragment
import app.home.HomeFragment
import app.model.DownloadStatus
import app.player.PlayerEngineProxy
import app.player2.ItemType
import app.player2.PlaybackState
import app.player2.PlayerEngineItem
import app.release.details.ReleaseDetailsFragment2
import com.fasterxml.jackson.databind.JsonNode
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import mybooks.MyBooksSectionedFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.DownloadView
import no.rensavo.presentation.common.view.ReleasePanelView
import no.rensavo.presentation.player.FullScreenPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import playback.ExoPlayerPlaybackController
import playback2.PlaybackSource
import playback2.ReleasePlaybackItem
import ro.echo.R
import android.widget.EditText
import app.bookshelf.dialog.AddToBookshelfDialog

/** The background jobs (J17 progress upload, J18 usage reports, J19 offline-licence refresh, J20 user-actions sync), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest : StartedApp() {

    /**
     * The app's way to the server's API: a relay that, while [online] is false, drops every connection, open or
     * new, as a phone that lost its network does; [refused] keeps the request lines it dropped.
     */
    class Link(private val target: Int) {
        @Volatile var online = true
            set(value) { field = value; if (!value) open.forEach(Socket::close) }
        private val open = CopyOnWriteArrayList<Socket>()
        val refused = CopyOnWriteArrayList<String>()
        private val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val port: Int get() = listener.localPort

        init {
            thread(isDaemon = true) {
                while (true) {
                    val app = runCatching { listener.accept() }.getOrNull() ?: break
                    if (!online) {
                        thread(isDaemon = true) { app.use { refused += it.getInputStream().bufferedReader().readLine().orEmpty() } }
                        continue
                    }
                    val api = Socket(InetAddress.getLoopbackAddress(), target)
                    open += listOf(app, api)
                    thread(isDaemon = true) { runCatching { app.getInputStream().copyTo(api.getOutputStream()) }; api.close() }
                    thread(isDaemon = true) { runCatching { api.getInputStream().copyTo(app.getOutputStream()) }; app.close() }
                }
            }
        }
    }

    companion object {
        lateinit var link: Link

        // After StartedApp's, before the application is built: the app reaches the API through the link.
        @JvmStatic @BeforeClass
        fun startLink() {
            link = Link(server.port())
            System.setProperty("echo.api.baseUrl", "http://127.0.0.1:${link.port}/api/")
        }
    }

    /**
     * WorkManager keeps the first instance a JVM makes, bound to that test's application; each test's application
     * gets one of its own, with its own configuration, as a new process does.
     */
    @Before
    fun startWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        // Its clock goes with the main looper's, as the phone's would: a test lets a periodic job's time come.
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder(configuration).setClock { start + SystemClock.uptimeMillis() }.build()))
    }

    @After
    fun stopWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Robolectric's default network has no internet capability: this brings it up (or down again) as the system
     * announces it to the app and to WorkManager; with it the app's API link goes up or down.
     */
    private fun network(up: Boolean) {
        link.online = up
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (up) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCallbacksEnabled(true)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The owner of "The Harbour Light" (two tracks of 4 s and 5 s on the server) plays it from its page, as a user
     * does; [listened] runs the player's clock on until it gives a value.
     */
    private fun <T> playTheHarbourLight(listened: () -> T?): T? {
        val activity = signedIn("listener@example.com", "listener1")
        val details = openDetails(activity, "The Harbour Light")
        // The user plays once the page has loaded the book and the user's place in it: the end of that fetch brings
        // back the last played release, and would cancel a play started meanwhile.
        val loaded = { details.viewModel.isSaving.value == false && details.viewModel.isSelected.value == false }
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { it.isShown && it.isEnabled && loaded() } }!!.performClick()
        // The track plays on the player's clock, and the upload on WorkManager's threads: a busy machine may take a while.
        val listening = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); listened() }
        return await(20_000, listening)
    }

    @Test
    fun listeningProgressIsUploadedByTheDispatchWorker() {
        network(up = true)
        val uploaded = playTheHarbourLight {
            serverApi("progresses", "listener@example.com", "listener1").path("progresses").firstOrNull { it.path("entity_id").asText() == "t1" }
        }
        // Kept as the listener's, for the first track, at a place the player stood at in it: its start (0 s) or its end (4 s).
        assertEquals(listOf("track", "audio"), listOf("entity_type", "position_type").map { uploaded?.path(it)?.asText() })
        assertTrue(uploaded?.path("stop_position")?.asText(), uploaded?.path("stop_position")?.asText() in setOf("0", "4"))
    }

    /**
     * J17: the listener got 3 s into the second track (5 s) of "The Harbour Light" on another device. Signed in here,
     * the app takes that newer progress from the server: the mini player offers the book, and its player stands there.
     */
    @Test
    fun progressMadeOnAnotherDeviceIsWhereTheBookContinues() {
        listenedElsewhere {
            val activity = startApp()
            val home = signIn(activity, "listener@example.com", "listener1")
            val panel = home.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
            assertEquals("The Harbour Light", await(20_000) { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } })
            // A tap on the panel slides the player up: its bar stands 3 s into the second track, after the first one's 4 s.
            val player = await {
                if (panel.visibility == View.VISIBLE) panel.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)?.view?.takeIf { panel.visibility == View.INVISIBLE }
            }!!
            assertEquals(7, await { layOut(player); player.findViewById<SeekBar>(R.id.seek_bar).progress.takeIf { it == 7 } })
        }
    }

    /**
     * J17 in My Books: the listener got 3 s into the second track of "The Harbour Light" on another device. Signed in
     * here, My Books' recent releases show the book at that place (7 s of 9 s). The home screen's load brings back the
     * last played release too, and would cancel My Books' if both ran at once: the user opens My Books after it.
     */
    @Test
    fun aBookListenedToElsewhereShowsItsPlaceInMyBooksRecentReleases() {
        listenedElsewhere {
            val activity = startApp()
            val home = signIn(activity, "listener@example.com", "listener1")
            await { home.viewModel.scope?.takeIf { !it.isActive } }!!
            home.requireView().findViewById<View>(R.id.tab_my_books).performClick()
            val myBooks = await { activity.supportFragmentManager.find(MyBooksSectionedFragment::class.java)?.view }!!
            assertNotNull(await { layOut(myBooks); withText(myBooks, "77 %") })
        }
    }

    /** The listener got 3 s into the second track (5 s) of "The Harbour Light" on another device; [test] runs with that progress. */
    private fun listenedElsewhere(test: () -> Unit) {
        network(up = true)
        serverApi("progresses", "listener@example.com", "listener1", "POST", """{"entity_type":"track","entity_id":"t2","position_type":"audio","stop_position":3}""")
        try {
            test()
        } finally {
            server.read("listener@example.com", "t2", null)
        }
    }

    /**
     * The home screen and My Books each bring back the last played release as they load, and the later request
     * cancels the earlier one: the earlier caller ends with that cancellation instead of waiting for good.
     */
    @Test
    fun aPlaybackActionCancelledByTheNextOneEndsItsCaller() {
        val activity = signedIn()
        val playback = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playbackInteractor.get()
        val earlier = CoroutineScope(Dispatchers.Unconfined).async { playback.submitLastPlayedRelease() }
        val later = CoroutineScope(Dispatchers.Unconfined).async { playback.submitLastPlayedRelease() }
        await { later.takeIf { it.isCompleted } }!!
        assertTrue(earlier.isCancelled)
    }

    /**
     * The listeners of the app's own player engine, which the play button of release details drives: the test tells
     * them what the engine tells them while track t1 of release r1 plays, at positions it sets.
     */
    private fun engineListeners() = ((PlayerEngineProxy.instance as PlayerEngineProxy).interactor.get() as ExoPlayerPlaybackController).listeners

    @Test
    fun listeningReportIsSentByTheReportWorker() {
        network(up = true)
        signedIn()
        val track = PlayerEngineItem(
            ItemType.ONLINE, Uri.parse("https://example.test/t1"), null, null,
            tag = ReleasePlaybackItem("u1", "r1", PlaybackSource.ONLINE, false, 0, 600, "t1", null),
        )
        engineListeners().forEach { it.onStateChanged(PlaybackState.PLAYING, PlaybackState.IDLE, track) }
        // While playing, a report is committed for every two minutes of listening.
        engineListeners().forEach { it.onPositionChanged(120_000, track) }
        val sent = await { serverApi("reports").path("reports").firstOrNull { it.path("user_id").asText() == "u1" } }
        assertEquals(listOf("player.progress", "r1", "0", "120"), listOf("action", "entity_id", "start_position", "stop_position").map { sent?.path(it)?.asText() })
    }

    /**
     * J18: a report that the network loses on its way is kept and sent later. The phone says it is online (so the
     * report worker runs), but the link to the server drops every request; once the server can be reached, the
     * worker's next attempt delivers the report.
     */
    @Test
    fun aReportThatFailsOnTheNetworkIsKeptAndSentWhenTheServerIsReachedAgain() {
        network(up = true)
        signedIn("listener@example.com", "listener1")
        link.online = false
        val track = PlayerEngineItem(
            ItemType.ONLINE, Uri.parse("https://example.test/t4"), null, null,
            tag = ReleasePlaybackItem("u2", "r3", PlaybackSource.ONLINE, false, 0, 180, "t4", null),
        )
        engineListeners().forEach { it.onStateChanged(PlaybackState.PLAYING, PlaybackState.IDLE, track) }
        engineListeners().forEach { it.onPositionChanged(120_000, track) }
        // The worker's attempt fails on the network: the report stays queued and the worker waits to try again.
        val dispatch = { WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("report-dispatch").get().singleOrNull() }
        await { dispatch()?.takeIf { it.runAttemptCount > 0 && it.state == WorkInfo.State.ENQUEUED } }!!
        assertTrue(link.refused.any { it.startsWith("POST") && "reports" in it })
        link.online = true
        // After its back-off (half a minute on WorkManager's clock) the worker runs again.
        val sent = await(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            serverApi("reports").path("reports").firstOrNull { it.path("entity_id").asText() == "r3" }
        }
        assertEquals(listOf("player.progress", "0", "120"), listOf("action", "start_position", "stop_position").map { sent?.path(it)?.asText() })
    }

    /**
     * J19: the owner downloads "The Harbour Light" from its page, and the shop then takes it back. With the page left
     * open, the app's licence refresh runs after its half hour on the network; offline later, the download no longer
     * plays: the page says that the user has no access to the book.
     */
    @Test
    fun aWithdrawnDownloadIsRefusedOfflineAfterTheLicenceRefresh() {
        network(up = true)
        val activity = signedIn("listener@example.com", "listener1")
        val page = openDetails(activity, "The Harbour Light")
        val download = await { page.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown } }!!
        download.performClick()
        // On mobile data the app asks first: the user agrees to download now.
        await { page.parentFragmentManager.findFragmentByTag("download_on_metered_dialog_r1")?.view?.findViewById<View>(R.id.bt_positive) }!!.performClick()
        await(20_000) { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        server.withdraw("listener@example.com", "r1")
        try {
            val refresh = { WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("downloaded_releases_features_sync").get().single() }
            val due = refresh().nextScheduleTimeMillis
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
            // Once it has run, the refresh is due again half an hour later.
            await { refresh().takeIf { it.nextScheduleTimeMillis > due && it.state == WorkInfo.State.ENQUEUED } }!!
            network(up = false)
            await { page.requireView().findViewById<View>(R.id.bt_play_release).takeIf { it.isShown } }!!.performClick()
            val refused = await { page.parentFragmentManager.findFragmentByTag("offline_access_error_dialog")?.view }!!
            assertEquals(listOf(page.getString(R.string.tv_warning_title), page.getString(R.string.msg_error_release_access_denied)), texts(refused).take(2))
        } finally {
            // The account is as the other tests know it: the book is its own again.
            server.grant("listener@example.com", "r1")
        }
    }

    @Test
    fun releaseMarkedFinishedWithoutNetworkIsSentWhenTheNetworkIsBack() {
        network(up = true)
        val activity = signedIn()
        val details = openDetails(activity, "The Harbour Light")
        val finish = await { details.requireView().findViewById<View>(R.id.bt_action_finish).takeIf { it.isShown } }!!
        network(up = false)
        finish.performClick()
        // The app tries to send the change at once, and the request goes nowhere.
        await { link.refused.firstOrNull { "releases/groups/finished/releases" in it } }!!
        // The network comes back once the app has kept the change: the sync that the network's return starts sends what is kept then.
        val kept = ((activity.application as BeatApplication).generatedComponent() as AppComponent).database.get().openHelper.readableDatabase
        await { kept.query("SELECT * FROM user_action WHERE entity_id = ?", arrayOf("r1")).use { it.count.takeIf { n -> n > 0 } } }!!
        assertEquals(0, serverApi("releases/groups/finished/releases").path("releases").size())
        network(up = true)
        val sent = await { serverApi("releases/groups/finished/releases").path("releases").takeIf { it.size() > 0 } }
        assertEquals("r1", sent?.path(0)?.path("id")?.asText())
    }

    /**
     * J20: the reader has looked at "Winter Roads" here, and adds it to the wishlist on another device while the app
     * shows its Wishlist tab. The app's next sync of the user's changes (every five minutes while online) brings it
     * into the open list.
     */
    @Test
    fun aWishlistAddMadeOnAnotherDeviceReachesTheOpenWishlistAtTheNextSync() {
        network(up = true)
        val activity = signedIn()
        openDetails(activity, "Winter Roads").let { page -> await { page.view?.let { layOut(it); withText(it, "Mira Sol") } }!! }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.find(HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.tab_wishlist).performClick()
        val wishlist = await { activity.supportFragmentManager.find(ReleaseCollectionFragment::class.java)?.view }!!
        // Loaded, and empty.
        await { wishlist.takeIf { it.findViewById<View>(R.id.placeholder_collection).isShown && !it.findViewById<View>(R.id.pb_content_loading).isShown } }!!
        // The other device sends the change as the app does, on the user's last known change.
        serverApi("releases/groups/wishlist/releases", method = "POST", body = """{"release_id":"r3"}""", headers = mapOf("X-Base-Change" to "0"))
        try {
            assertNotNull(await(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
                layOut(wishlist)
                texts(wishlist).takeIf { "Winter Roads" in it }
            })
        } finally {
            serverApi("releases/groups/wishlist/releases/r3", method = "DELETE")
        }
    }

    /**
     * The reader listens to the sample of "The Harbour Light" (2 s) to its end, and buys the book elsewhere. Once the
     * book's page has the new access, the player holds the whole book (4 s and 5 s) at the sample's end.
     */
    @Test
    fun aSampleBecomesTheWholeBookOnceItIsBoughtElsewhere() {
        network(up = true)
        val activity = signedIn()
        val details = openDetails(activity, "The Harbour Light")
        await { details.requireView().findViewById<View>(R.id.bt_play_release_preview).takeIf { it.isShown && it.isEnabled } }!!.performClick()
        val panel = activity.supportFragmentManager.find(HomeFragment::class.java)!!.requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        val player = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playerViewState.get()
        // The sample plays out on the looper's clock, as a book does (PlaybackJobsTest's listenToTheEnd).
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); player.uiState.value?.state?.takeIf { it == app.model.PlaybackState.ENDED } }!!
        server.grant("reader@example.com", "r1")
        try {
            activity.onBackPressedDispatcher.onBackPressed()
            openDetails(activity, "The Harbour Light").let { page -> await { page.requireView().findViewById<View>(R.id.bt_play_release).takeIf { it.isShown } }!! }
            val screen = await {
                if (panel.visibility == View.VISIBLE) panel.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)?.view?.takeIf { panel.visibility == View.INVISIBLE }
            }!!
            val bar = screen.findViewById<SeekBar>(R.id.seek_bar)
            assertEquals("2 of 9", await { layOut(screen); "${bar.progress} of ${bar.max}".takeIf { it == "2 of 9" } })
        } finally {
            server.withdraw("reader@example.com", "r1")
        }
    }

    /**
     * J20: the reader's page of "Winter Roads" is open while another device marks the book a favourite and finished;
     * the next sync of the user's changes lights both buttons here, and puts them out once the other device takes the
     * marks back.
     */
    @Test
    fun aFavouriteAndAFinishedMarkMadeOnAnotherDeviceReachTheOpenPageAtTheNextSync() {
        network(up = true)
        val page = openDetails(signedIn(), "Winter Roads")
        val favourite = await { page.requireView().findViewById<View>(R.id.bt_action_favorite).takeIf { it.isShown } }!!
        val finished = page.requireView().findViewById<View>(R.id.bt_action_finish)
        val synced = { lit: Boolean -> await(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); (favourite.isActivated == lit && finished.isActivated == lit).takeIf { it } } }
        try {
            patchElsewhere("releases/r3", """{"favourite":true}""")
            serverApi("releases/groups/finished/releases", method = "POST", body = """{"release_id":"r3"}""", headers = mapOf("X-Base-Change" to "0"))
            assertNotNull(synced(true))
        } finally {
            patchElsewhere("releases/r3", """{"favourite":false}""")
            serverApi("releases/groups/finished/releases/r3", method = "DELETE", headers = mapOf("X-Base-Change" to "0"))
        }
        assertNotNull(synced(false))
    }

    /** A PATCH (which HttpURLConnection can't send) from the reader's other device, on the user's last known change. */
    private fun patchElsewhere(path: String, body: String) {
        val token = tokens().path("access_token").asText()
        val request = Request.Builder().url(server.apiUrl() + path).header("Authorization", "Bearer $token").header("X-Base-Change", "0")
            .patch(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    private fun signedIn(email: String = "reader@example.com", password: String = "reader1"): RootActivity =
        startApp().also { signIn(it, email, password) }

    /** Opens a release's details from its row in the Browse tab, as a user does. */
    private fun openDetails(activity: RootActivity, title: String): ReleaseDetailsFragment2 {
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!.requireView()
        var row = await { browse.measure(1080 or (1 shl 30), 5000 or (1 shl 30)); browse.layout(0, 0, 1080, 5000); withText(browse, title) }!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        return await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java) }!!
    }

    /**
     * J20: the reader makes a bookshelf from a book's page with the network gone. Once it is back, the sync sends it,
     * and My Books lists it once, under the id the server gave it.
     */
    @Test
    fun aBookshelfMadeOfflineIsSentWhenTheNetworkIsBack() {
        network(up = true)
        val activity = signedIn()
        val details = openDetails(activity, "Winter Roads")
        await { details.view?.let { layOut(it); withText(it, "Mira Sol") } }!!
        network(up = false)
        var add = await { layOut(details.requireView()); withText(details.requireView(), details.getString(R.string.tv_add_to_bookshelf)) }!!
        while (!add.isClickable) add = add.parent as View
        add.performClick()
        val dialog = await { activity.supportFragmentManager.find(AddToBookshelfDialog::class.java) }!!.requireView()
        dialog.findViewById<View>(R.id.ib_new_bookshelf).performClick()
        dialog.findViewById<EditText>(R.id.et_name).setText("Night")
        dialog.findViewById<View>(R.id.bt_bookshelf_create).performClick()
        val kept = ((activity.application as BeatApplication).generatedComponent() as AppComponent).database.get().openHelper.readableDatabase
        await { kept.query("SELECT * FROM user_action WHERE action_type = ?", arrayOf("POST_USER_RELEASE_GROUP")).use { it.count.takeIf { n -> n > 0 } } }!!
        network(up = true)
        val shelf = await { serverApi("users/u1/releases/groups").path("groups").firstOrNull { it.path("name").asText() == "Night" } }
        try {
            assertEquals(listOf("r3"), shelf?.path("releases")?.map { it.path("id").asText() })
            activity.onBackPressedDispatcher.onBackPressed()
            activity.supportFragmentManager.find(HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.tab_my_books).performClick()
            val myBooks = await { activity.supportFragmentManager.find(MyBooksSectionedFragment::class.java)?.view }!!
            assertEquals(1, await { layOut(myBooks); texts(myBooks).count { it == "Night" }.takeIf { it > 0 } })
        } finally {
            shelf?.let { serverApi("releases/groups/${it.path("id").asText()}", method = "DELETE") }
        }
    }
}
