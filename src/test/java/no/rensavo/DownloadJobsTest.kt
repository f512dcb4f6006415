package no.rensavo

import android.net.ConnectivityManager
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.actiondialog.ActionDialogFragment
import app.browse.BrowseFragment
import app.home.HomeFragment
import app.di3.AppComponent
import app.download5.BaseDownloadQueueHandler
import app.download3.DownloadStatusSource
import app.downloads.DefaultDownloadController
import app.downloads.DownloadProgressDispatcher
import app.model.DownloadFailureReason
import app.model.DownloadStatus
import app.model.PlaybackState
import app.release.details.ReleaseDetailsContainerFragment2
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.search.SearchFragment
import app.settings2.SettingsFragment
import downloader.DownloadEventListener
import downloads.Downloader
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import login.LoginFragment
import manageprofiles.ManageProfilesFragment
import mybooks.MyBooksSectionedFragment
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.DownloadView
import no.rensavo.presentation.common.view.ReleasePanelView
import no.rensavo.presentation.player.FullScreenPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import playback2.PlaybackSource
import queuemodule.DownloadQueueModule
import releasegroup2.ReleaseGroupFragment
import ro.echo.R
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import actor.ActorFragment
import android.os.SystemClock
import android.view.MotionEvent

/** J12, download for offline, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest : StartedApp() {

    /** From the app's start, the owner of "The Harbour Light" opens it from its Browse row: its page's download button. */
    private fun ownedReleasePage(wifi: Boolean): Triple<RootActivity, ReleaseDetailsFragment2, DownloadView> {
        val activity = startAppOnline(wifi)
        signIn(activity, "listener@example.com", "listener1")
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
        tapRow(await { withText(browse.requireView(), "The Harbour Light") }!!)
        val details = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java) }!!
        return Triple(activity, details, await { details.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown } }!!)
    }

    /** The icon the page's download button shows: [R.drawable.ic_download], ic_cancel_download or ic_remove_download. */
    private fun icon(download: DownloadView) = download.findViewById<ImageButton>(R.id.bt_download).drawable?.let { shadowOf(it).createdFromResId }

    /** The page's dialog under [tag], once shown: the user taps its positive button. */
    private fun confirm(details: ReleaseDetailsFragment2, tag: String) =
        await { details.parentFragmentManager.findFragmentByTag(tag)?.view?.findViewById<View>(R.id.bt_positive) }!!.performClick()

    /**
     * On Wi-Fi, the owner taps download on the release's page: the queue's worker fetches both tracks
     * from the server's /files/ into the release's folder and the page shows it downloaded; a later
     * tap, confirmed, removes the files and the page shows it not downloaded.
     */
    @Test
    fun downloadingAnOwnedReleaseStoresItsTracksAndRemovingItDeletesThem() {
        val (_, details, download) = ownedReleasePage(wifi = true)
        download.performClick()
        assertEquals(R.drawable.ic_remove_download, await { icon(download).takeIf { it == R.drawable.ic_remove_download } })
        val releaseDir = File(RuntimeEnvironment.getApplication().filesDir, "content/r1")
        assertEquals(setOf("t1", "t2"), releaseDir.list()?.toSet())
        // Whole (the server's 4 s WAV of track 1 is 32,044 bytes) and stored encrypted, not as the WAV served.
        val track1 = File(releaseDir, "t1").readBytes()
        assertEquals(32_044, track1.size)
        assertNotEquals("RIFF", String(track1, 0, 4, Charsets.US_ASCII))
        // The button drops a tap within 500 ms of the last one: the user taps again a second later, and confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        download.performClick()
        confirm(details, "remove_download_dialog_r1")
        assertEquals(R.drawable.ic_download, await { icon(download).takeIf { it == R.drawable.ic_download } })
        assertFalse(releaseDir.exists())
    }

    /**
     * A downloaded book marked finished: its end-of-book screen offers to remove the download, with the space it
     * frees; the user's yes there deletes the files, and the book's page shows it not downloaded (J24, J12).
     */
    @Test
    fun theEndOfBookScreenOfADownloadedBookRemovesItsDownload() {
        val (activity, details, download) = ownedReleasePage(wifi = true)
        download.performClick()
        await { icon(download).takeIf { it == R.drawable.ic_remove_download } }!!
        val releaseDir = File(activity.filesDir, "content/r1")
        val size = Formatter.formatFileSize(activity, releaseDir.listFiles()!!.sumOf(File::length))
        details.requireView().findViewById<View>(R.id.bt_action_finish).performClick()
        val end = await { activity.supportFragmentManager.find(ReleaseFinishFragment::class.java) }!!
        val hint = await { end.view?.findViewById<TextView>(R.id.tv_release_finish_remove_download_hint)?.takeIf { it.isShown && it.text.isNotEmpty() } }!!
        assertEquals(activity.getString(R.string.tv_release_finish_remove_download_hint, size), hint.text.toString())
        end.requireView().findViewById<View>(R.id.bt_release_finish_remove_download).performClick()
        await { end.parentFragmentManager.findFragmentByTag("remove_download_dialog")?.view?.findViewById<View>(R.id.bt_positive) }!!.performClick()
        await { releaseDir.takeUnless(File::exists) }!!
        end.requireView().findViewById<View>(R.id.ib_close).performClick()
        assertNotNull(await {
            activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.view?.findViewById<DownloadView>(R.id.view_download)
                ?.takeIf { it.isShown && icon(it) == R.drawable.ic_download }
        })
    }

    /** On mobile data, downloads are for Wi-Fi only until the user agrees, in the dialog the tap opens, to download now. */
    @Test
    fun onMobileDataTheDownloadWaitsForTheUsersConsent() {
        val (_, details, download) = ownedReleasePage(wifi = false)
        val releaseDir = File(RuntimeEnvironment.getApplication().filesDir, "content/r1")
        val fetched = server.fetched.size
        download.performClick()
        // While the dialog stands, no track is asked of the server nor stored (a download started at once shows within 3 s).
        await { details.parentFragmentManager.findFragmentByTag("download_on_metered_dialog_r1")?.view }!!
        assertEquals(null, await(3_000) { server.fetched.drop(fetched).firstOrNull { it.startsWith("tracks/") } ?: releaseDir.list()?.firstOrNull() })
        confirm(details, "download_on_metered_dialog_r1")
        assertEquals(R.drawable.ic_remove_download, await { icon(download).takeIf { it == R.drawable.ic_remove_download } })
        assertEquals(setOf("t1", "t2"), releaseDir.list()?.toSet())
    }

    /** Settings show what the downloads take, and deleting them all there, confirmed, removes the downloaded files. */
    @Test
    fun deletingAllDownloadsInSettingsRemovesTheFiles() {
        val (activity, _, download) = ownedReleasePage(wifi = true)
        download.performClick()
        await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!.requireView().findViewById<View>(R.id.profile_avatar).performClick()
        val settings = await { activity.supportFragmentManager.find(SettingsFragment::class.java) }!!
        // The layout shows the button from the start: the size comes later, from IO, with the label.
        val stored = await { settings.requireView().findViewById<TextView>(R.id.tv_stored).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(settings.getString(R.string.tv_settings_stored_template, Formatter.formatFileSize(settings.requireContext(), 72_088)), stored)
        val deleteAll = settings.requireView().findViewById<View>(R.id.bt_delete_all).also { assertTrue(it.isShown) }
        deleteAll.performClick()
        await { settings.parentFragmentManager.findFragmentByTag("delete_all_downloads")?.view?.findViewById<View>(R.id.bt_positive) }!!.performClick()
        await { deleteAll.takeUnless { it.isShown } }!!
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "content/r1").exists())
    }

    /** Downloads the release from its page, then opens My Books' Downloaded row as the user does: the count the row shows, and the list it opens. */
    private fun downloadedList(activity: RootActivity, download: DownloadView): Pair<String, ReleaseGroupFragment> {
        download.performClick()
        await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        (rootScreen(activity) as HomeFragment).requireView().findViewById<View>(R.id.tab_my_books).performClick()
        val myBooks = await { activity.supportFragmentManager.find(MyBooksSectionedFragment::class.java) }!!
        // The row, once it shows its count.
        val row = await {
            layOut(myBooks.requireView())
            (withText(myBooks.requireView(), activity.getString(R.string.tab_my_books_title_downloaded))?.parent as? View)
                ?.takeIf { it.findViewById<TextView>(R.id.tv_section_count).text.isNotEmpty() }
        }!!
        val count = row.findViewById<TextView>(R.id.tv_section_count).text.toString()
        row.performClick()
        val list = await { activity.supportFragmentManager.find(ReleaseGroupFragment::class.java) }!!
        return count to list
    }

    /** After the download, My Books counts the release in its Downloaded row, and the row opens the list that shows it. */
    @Test
    fun aDownloadedReleaseIsListedUnderMyBooksDownloaded() {
        val (activity, _, download) = ownedReleasePage(wifi = true)
        val (count, downloaded) = downloadedList(activity, download)
        assertEquals("1", count)
        assertNotNull(await { layOut(downloaded.requireView()); texts(downloaded.requireView()).takeIf { "The Harbour Light" in it } })
        assertEquals(activity.getString(R.string.tab_my_books_title_downloaded), downloaded.requireView().findViewById<TextView>(R.id.tv_release_group_title).text.toString())
    }

    /**
     * With the network gone, the user opens the book from the Downloaded list and plays it: the player
     * reads the stored, encrypted tracks (a local item) and plays them to the book's end without an error.
     */
    @Test
    fun offlineTheDownloadedReleasePlaysFromItsStoredTracks() {
        val (activity, browsed, download) = ownedReleasePage(wifi = true)
        val (_, downloaded) = downloadedList(activity, download)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        tapRow(await { layOut(downloaded.requireView()); withText(downloaded.requireView(), "The Harbour Light") }!!)
        // The page the list opens, not the one the Browse tab keeps.
        fun FragmentManager.pages(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.pages() }
        val details = await { activity.supportFragmentManager.pages().firstOrNull { it is ReleaseDetailsFragment2 && it !== browsed && it.isResumed } }!!
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { withText(details.requireView(), "The Harbour Light") != null && it.isShown } }!!.performClick()
        val player = ((activity.application as BeatApplication).generatedComponent() as AppComponent).playerViewState.get().uiState
        val ended = await(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); player.value?.takeIf { it.state == PlaybackState.ENDED } }!!
        assertEquals(PlaybackSource.LOCAL to null, ended.item?.resourceType to ended.error)
    }

    /** The player offers the download too: from the full-screen player, the book downloads and the button then offers its removal. */
    @Test
    fun theFullScreenPlayersDownloadButtonDownloadsThePlayingBook() {
        val (activity, details, _) = ownedReleasePage(wifi = true)
        // The user plays once the page has loaded the book (its fetch stores the tracks the player asks for).
        await { details.requireView().findViewById<View>(R.id.bt_play_release).takeIf { it.isShown && details.viewModel.isSaving.value == false } }!!.performClick()
        val panel = (rootScreen(activity) as HomeFragment).requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        await { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } }!!
        // A tap on the panel slides the player up.
        await {
            if (panel.visibility == View.VISIBLE) panel.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            panel.takeIf { it.visibility == View.INVISIBLE }
        }!!
        val player = activity.supportFragmentManager.find(FullScreenPlayerFragment::class.java)!!.requireView()
        await { layOut(player); player.findViewById<Button>(R.id.bt_player_download)?.takeIf { it.isEnabled } }!!.performClick()
        val removeText = activity.getString(R.string.bt_remove_download)
        assertEquals(removeText, await { layOut(player); player.findViewById<Button>(R.id.bt_player_download).text.toString().takeIf { it == removeText } })
        assertEquals(setOf("t1", "t2"), File(RuntimeEnvironment.getApplication().filesDir, "content/r1").list()?.toSet())
    }

    /**
     * Two books download at once: while The Harbour Light's track 2 is held at its start, the e-book of Winter Roads
     * downloads whole; the user then cancels The Harbour Light on its page (confirmed), and its files go, the e-book's stay.
     */
    @Test
    fun cancellingOneOfTwoRunningDownloadsLeavesTheOtherStored() {
        val (activity, _, harbour) = ownedReleasePage(wifi = true)
        server.hold("/t2.wav", true)
        try {
            harbour.performClick()
            val repository = ((activity.application as BeatApplication).generatedComponent() as AppComponent).downloadRepository.get()
            await { runBlocking { repository.isTrackCompleted("t1", "r1", "u2") }.takeIf { it } }!!
            activity.onBackPressedDispatcher.onBackPressed()
            val ebook = openEbookPage(activity)
            val winter = await { ebook.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown } }!!
            winter.performClick()
            await { winter.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
            activity.onBackPressedDispatcher.onBackPressed()
            tapRow(await { withText(activity.supportFragmentManager.find(BrowseFragment::class.java)!!.requireView(), "The Harbour Light") }!!)
            val details = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { withText(it.requireView(), "The Harbour Light") != null } }!!
            val download = await { details.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.downloadStatus == DownloadStatus.IN_PROGRESS } }!!
            download.performClick()
            confirm(details, "cancel_download_dialog_r1")
            assertEquals(DownloadStatus.NONE, await { download.downloadStatus.takeIf { it == DownloadStatus.NONE } })
            // The page says so at once; the cancel reaches the download queue a moment later (launched on the queue's
            // own scope), and the held track goes on only after it, as a slow line's next bytes would.
            val handler = DownloadQueueModule.component!!.downloadQueueHandlerProvider.get()
            val stopped = BaseDownloadQueueHandler::class.java.getDeclaredField("pendingUrls").apply { isAccessible = true }.get(handler) as Set<*>
            await { synchronized(stopped) { stopped.any { "/t2.wav" in it.toString() } }.takeIf { it } }!!
        } finally {
            server.hold("/t2.wav", false)
        }
        val content = File(RuntimeEnvironment.getApplication().filesDir, "content")
        assertNotNull(await { "gone".takeIf { !File(content, "r1").exists() } })
        assertEquals(listOf("t5"), File(content, "r4").list()?.toList())
    }

    /** From the Browse tab, Winter Roads' page on its e-book tab (the listener owns the e-book). */
    private fun openEbookPage(activity: RootActivity): ReleaseDetailsFragment2 {
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!.requireView()
        tapRow(await { withText(browse, "Winter Roads") }!!)
        val page = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { withText(it.requireView(), "Winter Roads") != null } }!!
        val container = page.parentFragment as ReleaseDetailsContainerFragment2
        await { container.requireView().findViewById<TabLayout>(R.id.tab_layout_release_type).getTabAt(1) }!!.select()
        return await { container.childFragmentManager.findFragmentByTag("r4")?.takeIf { it.isVisible && it.view != null } } as ReleaseDetailsFragment2
    }

    /**
     * While a download runs, a search that finds the book shows its progress in the result's row: with track 1 of 2
     * stored and track 2 under way (the test holds it at its start until track 1 is stored, then at its first
     * progress report, as a slow line would), the row reads the percentage the download has reached, not 0 %. The
     * phone is busy: the count of stored tracks, read while track 1 is under way, comes back only after track 1 is
     * stored and its progress cleared.
     */
    @Test
    fun aSearchResultShowsTheProgressOfItsRunningDownload() {
        val (activity, _, download) = ownedReleasePage(wifi = true)
        val component = (activity.application as BeatApplication).generatedComponent() as AppComponent
        val dispatcher = DefaultDownloadController::class.java.getDeclaredField("downloadProgressDispatcher")
            .apply { isAccessible = true }.get(component.downloadController.get()) as DownloadProgressDispatcher
        val source = DownloadProgressDispatcher::class.java.getDeclaredField("source").apply { isAccessible = true }
        val store = source.get(dispatcher) as DownloadStatusSource
        val reading = CountDownLatch(1)
        source.set(dispatcher, object : DownloadStatusSource by store {
            override suspend fun getCompletedTrackCount(userId: String?, releaseId: String, trackIds: List<String>) =
                store.getCompletedTrackCount(userId, releaseId, trackIds).also {
                    if ("t1" !in trackIds) return@also
                    reading.countDown()
                    val until = System.currentTimeMillis() + 10_000
                    while (dispatcher.progressState.value[releaseId]?.containsKey("t1") == true && System.currentTimeMillis() < until) Thread.sleep(5)
                }
        })
        val downloader = BaseDownloadQueueHandler::class.java.getDeclaredField("downloader").apply { isAccessible = true }
            .get(DownloadQueueModule.component!!.downloadQueueHandlerProvider.get()) as Downloader
        // Track 1 goes on from its first progress report once the count is being read; track 2 waits at its start, then
        // at its first progress report, until the test lets it go on, as a slow line would.
        val (queued, reported) = CountDownLatch(1) to CountDownLatch(1)
        downloader.addListener(object : DownloadEventListener {
            override fun onDownloadQueued(url: String) { if ("/t2.wav" in url) queued.await() }
            override fun onDownloadProgress(url: String, itemId: Any?, percentage: Int, bytesDownloaded: Long, bytesTotal: Long) {
                if ("/t1.wav" in url) reading.await(10, TimeUnit.SECONDS) else if ("/t2.wav" in url) reported.await()
            }
            override fun onDownloadFailed(url: String, itemId: Any?, failureReason: DownloadFailureReason, cause: Throwable) = Unit
            override fun onFinishDownloadingItemFromUrl(itemId: Any?, url: String) = Unit
            override fun onCancelDownloadItemFromUrl(itemId: Any?, url: String) = Unit
            override fun onPauseDownloadItemFromUrl(itemId: Any?, url: String) = Unit
        })
        try {
            download.performClick()
            val repository = component.downloadRepository.get()
            await { runBlocking { repository.isTrackCompleted("t1", "r1", "u2") }.takeIf { it } }!!
            // Track 1 is stored: track 2 starts, and stops at its first progress report.
            queued.countDown()
            activity.onBackPressedDispatcher.onBackPressed()
            (rootScreen(activity) as HomeFragment).requireView().findViewById<View>(R.id.tab_search).performClick()
            val search = await { activity.supportFragmentManager.find(SearchFragment::class.java) }!!
            search.binding.searchView.setQuery("harbour")
            val row = await { layOut(search.requireView()); texts(search.requireView()).firstOrNull { it.matches(Regex("Downloading [1-9]\\d*%")) } }
            assertNotNull(row)
        } finally {
            queued.countDown()
            reported.countDown()
        }
    }

    /**
     * A book that the account's first profile downloaded, downloaded again by a second profile on the same phone, is
     * linked to the stored files: the second profile's page shows it downloaded, and removing it there leaves the files
     * that the first profile still holds.
     */
    @Test
    fun aBookDownloadedByAnotherProfileOnThePhoneIsLinkedToItsStoredFiles() {
        val added = serverApi("users", "listener@example.com", "listener1", "POST", """{"username":"Kid"}""").path("user").path("id").asText()
        try {
            val (activity, first, download) = ownedReleasePage(wifi = true)
            download.performClick()
            await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
            activity.onBackPressedDispatcher.onBackPressed()
            await { activity.supportFragmentManager.find(BrowseFragment::class.java)?.view?.findViewById<View>(R.id.profile_avatar)?.takeIf { it.isShown } }!!.performClick()
            val profiles = await { activity.supportFragmentManager.find(SettingsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_user_profiles) }!!
            generateSequence(await { layOut(profiles); withText(profiles, "Kid") }!!) { it.parent as? View }.first(View::isClickable).performClick()
            // The home opens anew for the profile with Settings on top: back once, while that Settings stands on top.
            val left = mutableSetOf<SettingsFragment>()
            val browse = await {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                activity.supportFragmentManager.find(BrowseFragment::class.java)?.view ?: null.also {
                    activity.supportFragmentManager.find(SettingsFragment::class.java)?.takeIf(left::add)?.let { activity.onBackPressedDispatcher.onBackPressed() }
                }
            }!!
            tapRow(await { layOut(browse); withText(browse, "The Harbour Light") }!!)
            val details = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { it !== first && it.view != null } }!!
            val linked = await { details.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown && it.downloadStatus == DownloadStatus.NONE } }!!
            val fetched = server.fetched.size
            linked.performClick()
            assertEquals(DownloadStatus.COMPLETED, await { linked.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } } ?: linked.downloadStatus)
            // Linked, not fetched again: no track was asked of the server for it.
            assertEquals(emptyList<String>(), server.fetched.drop(fetched).filter { it.startsWith("tracks/") })
            // The button drops a tap within 500 ms of the last one: the user taps again a second later, and confirms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            linked.performClick()
            confirm(details, "remove_download_dialog_r1")
            assertEquals(DownloadStatus.NONE, await { linked.downloadStatus.takeIf { it == DownloadStatus.NONE } })
            assertEquals(setOf("t1", "t2"), File(RuntimeEnvironment.getApplication().filesDir, "content/r1").list()?.toSet())
        } finally {
            serverApi("users/$added", "listener@example.com", "listener1", "DELETE")
        }
    }

    /**
     * J3, J12: the listener signs out while a book downloads (track 2 under way, held at its start as a slow line
     * would), asked without being told the downloaded books go; signing in again, the download goes on where it
     * stopped, and the page says downloaded once both tracks are stored.
     */
    @Test
    fun aDownloadUnderWayWhenTheUserSignsOutGoesOnAtTheNextSignIn() {
        val (activity, first, harbour) = ownedReleasePage(wifi = true)
        val stored = File(RuntimeEnvironment.getApplication().filesDir, "content/r1")
        server.hold("/t2.wav", true)
        try {
            harbour.performClick()
            await { stored.list()?.takeIf { "t1" in it } }!!
            activity.onBackPressedDispatcher.onBackPressed()
            await { activity.supportFragmentManager.find(BrowseFragment::class.java)?.view?.findViewById<View>(R.id.profile_avatar)?.takeIf { it.isShown } }!!.performClick()
            await { activity.supportFragmentManager.find(SettingsFragment::class.java)?.view?.findViewById<View>(R.id.bt_logout) }!!.performClick()
            // The app asks, and says nothing of removing the downloaded books: they stay for the user's next sign-in.
            val ask = await { activity.supportFragmentManager.find(ActionDialogFragment::class.java)?.view }!!
            assertEquals("Do you want to log out?", ask.findViewById<TextView>(R.id.tv_action_dialog_message).text.toString())
            ask.findViewById<View>(R.id.bt_positive).performClick()
            await { rootScreen(activity) as? LoginFragment }!!
        } finally {
            server.hold("/t2.wav", false)
        }
        // Track 2's answer comes now, and its download pauses, as asked at sign-out: the user signs in once it has (a
        // download resumed while the paused one is still under way is taken for that one and left paused with it).
        val downloader = BaseDownloadQueueHandler::class.java.getDeclaredField("downloader").apply { isAccessible = true }
            .get(DownloadQueueModule.component!!.downloadQueueHandlerProvider.get()) as Downloader
        await { downloader.queuedUrls().none { "/t2.wav" in it }.takeIf { it } }!!
        signIn(activity, "listener@example.com", "listener1")
        tapRow(await { withText(activity.supportFragmentManager.find(BrowseFragment::class.java)!!.requireView(), "The Harbour Light") }!!)
        val details = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { it !== first && it.view != null } }!!
        val download = details.requireView().findViewById<DownloadView>(R.id.view_download)
        assertEquals(R.drawable.ic_remove_download, await { icon(download).takeIf { it == R.drawable.ic_remove_download } })
        assertEquals(setOf("t1", "t2"), stored.list()?.toSet())
    }

    /** J25 with J12: a downloaded book says so in its row on its author's page, as in its search result's row. */
    @Test
    fun aDownloadedBookSaysSoInItsRowOnItsAuthorsPage() {
        val (activity, details, download) = ownedReleasePage(wifi = true)
        download.performClick()
        await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        val people = details.requireView().findViewById<RecyclerView>(R.id.rv_release_details)
        tapRow(await { layOut(people); withText(people, "Ada Lind") }!!)
        val list = await { activity.supportFragmentManager.find(ActorFragment::class.java)?.view }!!.findViewById<RecyclerView>(R.id.rv_author)
        val row = { title: String -> withText(list, title)?.let { texts(it.parent as View) } }
        assertNotNull(await { layOut(list); row("The Harbour Light")?.takeIf { activity.getString(R.string.tv_download_status_downloaded) in it } })
    }

    /**
     * J9 with J12: the page of a downloaded book the shop has taken back keeps its download button, which shows it
     * downloaded, so the user can remove its files there (the button shows for a book with offline access or one downloaded).
     */
    @Test
    fun aDownloadedBookTakenBackKeepsItsDownloadButtonOnItsPage() {
        val (activity, _, download) = ownedReleasePage(wifi = true)
        download.performClick()
        await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        server.withdraw("listener@example.com", "r1")
        try {
            activity.onBackPressedDispatcher.onBackPressed()
            tapRow(await { activity.supportFragmentManager.find(BrowseFragment::class.java)?.view?.let { withText(it, "The Harbour Light") } }!!)
            // The page opened again knows the book is no longer the user's: it offers it for sale.
            val page = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.view?.takeIf { it.findViewById<View>(R.id.tv_purchase).isShown } }!!
            val again = page.findViewById<DownloadView>(R.id.view_download)
            assertEquals(DownloadStatus.COMPLETED, await { again.takeIf { it.isShown }?.downloadStatus })
        } finally {
            server.grant("listener@example.com", "r1")
        }
    }

    /**
     * A download that cannot start (the server out of reach when the owner taps download) says so and leaves nothing
     * downloaded: the page offers the download again and My Books' Downloaded row counts no book.
     */
    @Test
    fun aDownloadThatCannotStartLeavesNothingUnderMyBooksDownloaded() {
        val (activity, details, download) = ownedReleasePage(wifi = true)
        await { details.viewModel.isSaving.value?.takeIf { !it } }!!
        server.apiReachable(false)
        try {
            download.performClick()
            // The lost connection reads as the connection error.
            assertNotNull(await { withText(activity.window.decorView, activity.getString(R.string.msg_error_connection)) })
        } finally {
            server.apiReachable(true)
        }
        assertEquals(DownloadStatus.NONE, await { download.downloadStatus.takeIf { it == DownloadStatus.NONE } })
        (rootScreen(activity) as HomeFragment).requireView().findViewById<View>(R.id.tab_my_books).performClick()
        val myBooks = await { activity.supportFragmentManager.find(MyBooksSectionedFragment::class.java) }!!
        val count = await {
            layOut(myBooks.requireView())
            (withText(myBooks.requireView(), activity.getString(R.string.tab_my_books_title_downloaded))?.parent as? View)
                ?.findViewById<TextView>(R.id.tv_section_count)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("0", count)
    }

    /**
     * J27 with J12: a release group's page marks the books the user downloaded, as the app's other release lists do:
     * on Staff picks (from Browse), The Harbour Light's row says "Downloaded", Winter Roads' does not.
     */
    @Test
    fun aReleaseGroupsPageMarksTheBooksTheUserDownloaded() {
        val (activity, _, download) = ownedReleasePage(wifi = true)
        download.performClick()
        await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
        tapRow(await { layOut(browse.requireView()); withText(browse.requireView(), "Staff picks") }!!)
        val group = await { activity.supportFragmentManager.find(ReleaseGroupFragment::class.java)?.view }!!
        val downloaded = activity.getString(R.string.tv_download_status_downloaded)
        val row = { title: String -> withText(group, title)?.let { texts(it.parent as View) } }
        assertNotNull(await { layOut(group); row("The Harbour Light")?.takeIf { downloaded in it } })
        assertTrue(downloaded !in row("Winter Roads")!!)
    }

    /**
     * The owner touches the download icon on the book's page, as a finger does (down and up where the icon shows,
     * through the window): the touch reaches the button, and the book downloads.
     */
    @Test
    fun aTouchOnTheDownloadIconOfABooksPageDownloadsIt() {
        val (activity, _, download) = ownedReleasePage(wifi = true)
        val icon = await { download.findViewById<View>(R.id.bt_download).takeIf { it.width > 0 } }!!
        val at = IntArray(2).also(icon::getLocationInWindow)
        val (x, y) = at[0] + icon.width / 2f to at[1] + icon.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        assertEquals(DownloadStatus.COMPLETED, await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } })
    }
}
