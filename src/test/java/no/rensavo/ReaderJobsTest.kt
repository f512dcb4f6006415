package no.rensavo

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.annotation.LicenseConfig
import app.browse.BrowseFragment
import app.model.DownloadStatus
import app.model.Palette
import app.model.ReaderItemTag
import app.model.ReaderProgress
import app.reader.theme.ReaderThemeDialogFragment
import app.reader2.ReaderFragment
import app.release.details.ReleaseDetailsContainerFragment2
import app.sections.ReaderContentDialogFragment
import app.release.details.ReleaseDetailsFragment2
import com.google.android.material.tabs.TabLayout
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.DownloadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ro.echo.R
import java.io.File

/** J11, reading an e-book, from the app's start as far as it runs without the reading engine's licence. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest : StartedApp() {

    /** The failures the main thread meets on the way: the app has no handler for the engine's refusal. */
    private val refusals = mutableListOf<String>()
    private val refusal = listOf("IllegalArgumentException: Api key cannot be blank.")

    @Test
    fun readOnAnOwnedEbookOpensTheReaderWhoseEngineRefusesToStartWithoutItsLicence() {
        // The listener has read 40 % of the e-book on another device.
        server.read("listener@example.com", "t5", 0.4)
        val activity = startApp()
        val reader = openTheReader(activity, readSoFar = "40 % read")
        // The reader screen hands its reading system the book's online stream, to open at the
        // place read so far; the app sets the reading system up with the engine's licence key and
        // secret, which the tree doesn't hold, so the reading system refuses the item.
        assertEquals(refusal, refusals)
        assertNull(LicenseConfig.licenseApiKey)
        val config = reader.viewModel.itemConfig.value!!
        assertEquals(ReaderItemTag("u2", "r4", "t5", null), config.item.tag)
        // Where the server's stream answer for the book's track points: its e-book file.
        assertEquals("/files/books/r4.epub", config.item.uri.path)
        assertEquals(ReaderProgress("/6/2", 0.4f), config.progress)

        // The screen's theme sheet shows the user's reader theme; sepia, picked there, is stored
        // and shown when the sheet opens again.
        fun paletteOfTheSheet(): RadioGroup {
            reader.requireView().findViewById<View>(R.id.bt_theme).performClick()
            val sheet = idleThroughRefusals { activity.supportFragmentManager.find(ReaderThemeDialogFragment::class.java)?.view }!!
            return sheet.findViewById<RadioGroup>(R.id.rg_palette).also { group -> idleThroughRefusals { group.checkedRadioButtonId.takeIf { it != -1 } } }
        }
        val palette = paletteOfTheSheet()
        assertEquals(R.id.rb_palette_white, palette.checkedRadioButtonId)
        palette.findViewById<View>(R.id.rb_palette_sepia).performClick()
        val sheet = activity.supportFragmentManager.find(ReaderThemeDialogFragment::class.java)!!
        assertNotNull(idleThroughRefusals { sheet.viewModel.theme.value?.palette?.takeIf { it == Palette.SEPIA } })
        sheet.dismiss()
        assertEquals(R.id.rb_palette_sepia, paletteOfTheSheet().checkedRadioButtonId)
        assertEquals(refusal, refusals)
    }

    @Test
    fun theReadersBackButtonLeavesItForTheBooksPage() {
        val activity = startApp()
        val toolbar = openTheReader(activity).binding.toolbar
        assertEquals(refusal, refusals)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        // The e-book's page is back, with its Read button; the reader is gone, and leaving it
        // failed on nothing (it closes no engine it never started).
        assertNotNull(idleThroughRefusals {
            val ebook = activity.supportFragmentManager.find(ReleaseDetailsContainerFragment2::class.java)?.childFragmentManager?.findFragmentByTag("r4")
            ebook?.view?.findViewById<View>(R.id.bt_read_release)?.takeIf { ebook.isResumed && it.isShown }
        })
        assertNull(activity.supportFragmentManager.find(ReaderFragment::class.java))
        assertEquals(refusal, refusals)
    }

    @Test
    fun theContentsSheetListsTheBooksBookmarksAndDeletesOneInEditMode() {
        // The listener has bookmarked a place of the e-book on another device.
        server.readerBookmark("listener@example.com", "t5", "/6/4", 0.5, "The last bus")
        val activity = startApp()
        openTheReader(activity).binding.btContents.performClick()
        val sheet = idleThroughRefusals { activity.supportFragmentManager.find(ReaderContentDialogFragment::class.java)?.view }!!
        sheet.findViewById<TabLayout>(R.id.tb_reader_content).getTabAt(1)!!.select()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_bookmarks)
        assertNotNull(idleThroughRefusals { layOut(sheet); withText(list, "The last bus") })
        assertEquals("1 bookmark", sheet.findViewById<TextView>(R.id.tv_bookmarks_title).text.toString())
        // In edit mode each bookmark has its delete button: the bookmark goes, here and on the server.
        sheet.findViewById<View>(R.id.cb_bookmarks_edit).performClick()
        idleThroughRefusals {
            layOut(sheet)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.ib_delete_bookmark) }.firstOrNull { it.visibility == View.VISIBLE }
        }!!.performClick()
        assertNotNull(idleThroughRefusals { layOut(sheet); sheet.findViewById<View>(R.id.placeholder_bookmarks).takeIf { it.visibility == View.VISIBLE } })
        assertNotNull(await { server.bookmarkNotes("listener@example.com").takeIf { "The last bus" !in it } })
        assertEquals(refusal, refusals)
    }

    /** The e-book downloaded on its page (J12) and read with the network gone opens from its stored copy. */
    @Test
    fun aDownloadedEbookReadOfflineOpensItsStoredCopyWithTheKeyItWasStoredUnder() {
        val activity = startAppOnline(wifi = true)
        val reader = openTheReader(activity) { ebook ->
            // Downloaded on Wi-Fi from its page, then read with the network gone.
            val download = await { ebook.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown } }!!
            download.performClick()
            await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        }
        assertEquals(refusal, refusals)
        // The reading system gets the stored copy of the book's track, encrypted, and the
        // decryptor that gives back the EPUB the server sent (a zip whose first entry names its type).
        val config = reader.viewModel.itemConfig.value!!
        val stored = File(RuntimeEnvironment.getApplication().filesDir, "content/r4/t5")
        assertEquals(stored.path, config.item.uri.path)
        val bytes = stored.readBytes()
        assertNotEquals("PK", String(bytes, 0, 2, Charsets.US_ASCII))
        config.decryptorFactory!!.withOffset(0).write(bytes, bytes.size)
        assertEquals("mimetypeapplication/epub+zip", String(bytes, 30, 28, Charsets.US_ASCII))
    }

    /** Signs the listener in, who owns the e-book of Winter Roads (r4): its page, e-book tab, Read ([beforeReading] on the loaded page first). */
    private fun openTheReader(activity: RootActivity, readSoFar: String? = null, opened: (ReaderFragment) -> Boolean = { it.viewModel.itemConfig.value != null }, beforeReading: (ReleaseDetailsFragment2) -> Unit = {}): ReaderFragment {
        signIn(activity, "listener@example.com", "listener1")
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
        val list = browse.requireView().findViewById<RecyclerView>(R.id.rv_browse)
        var row = await { layOut(list); withText(list, "Winter Roads") }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val page = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { it.view != null } }!!
        val tabs = (page.parentFragment as ReleaseDetailsContainerFragment2).requireView().findViewById<TabLayout>(R.id.tab_layout_release_type)
        await { tabs.getTabAt(1) }!!.select()
        val ebook = await { page.parentFragment!!.childFragmentManager.findFragmentByTag("r4")?.takeIf { it.isVisible && it.view != null } } as ReleaseDetailsFragment2
        // The user reads once the page has loaded the book (its loading indicator has gone, the
        // place read so far shows): the reader opens the book's first track, which the page's fetch stores.
        val read = await {
            layOut(ebook.requireView())
            ebook.requireView().findViewById<View>(R.id.bt_read_release).takeIf { it.isShown && ebook.viewModel.isSaving.value == false && (readSoFar == null || readSoFar in texts(ebook.requireView())) }
        }!!
        beforeReading(ebook)
        read.performClick()
        return idleThroughRefusals {
            activity.supportFragmentManager.find(ReaderFragment::class.java)?.takeIf(opened)
        }!!
    }

    /** Runs the main looper until [found] gives a value, noting each failure the screen meets on the way. */
    private fun <T> idleThroughRefusals(found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()?.let { refusals += "${it.javaClass.simpleName}: ${it.message}" }
            found()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** An e-book not downloaded, read with the connection gone: the reader says so (the connection error), as other screens do. */
    @Test
    fun anEbookReadWithTheConnectionGoneShowsTheConnectionError() {
        val activity = startAppOnline(wifi = true)
        val reader = openTheReader(activity, opened = { true }) {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
            server.apiReachable(false)
        }
        try {
            assertNotNull(idleThroughRefusals { withText(activity.window.decorView, activity.getString(R.string.msg_error_connection)) })
            assertNull(reader.viewModel.itemConfig.value)
        } finally {
            server.apiReachable(true)
        }
    }
}
