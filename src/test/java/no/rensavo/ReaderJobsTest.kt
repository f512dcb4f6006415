package no.rensavo

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.annotation.LicenseConfig
import app.browse.BrowseFragment
import app.model.Palette
import app.model.ReaderItemTag
import app.reader.theme.ReaderThemeDialogFragment
import app.reader2.ReaderFragment
import app.release.details.ReleaseDetailsContainerFragment2
import app.release.details.ReleaseDetailsFragment2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.echo.R

/** J11, reading an e-book, from the app's start as far as it runs without the reading engine's licence. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest : StartedApp() {

    @Test
    fun readOnAnOwnedEbookOpensTheReaderWhoseEngineRefusesToStartWithoutItsLicence() {
        // The listener owns the e-book of Winter Roads (r4): its page, e-book tab, Read.
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
        val list = browse.requireView().findViewById<RecyclerView>(R.id.rv_browse)
        var row = await { layOut(list); withText(list, "Winter Roads") }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val page = await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { it.view != null } }!!
        val tabs = (page.parentFragment as ReleaseDetailsContainerFragment2).requireView().findViewById<TabLayout>(R.id.tab_layout_release_type)
        await { tabs.getTabAt(1) }!!.select()
        val ebook = await { page.parentFragment!!.childFragmentManager.findFragmentByTag("r4")?.takeIf { it.isVisible && it.view != null } }!!
        val read = await { ebook.requireView().findViewById<View>(R.id.bt_read_release).takeIf { it.isShown } }!!
        read.performClick()

        // The reader screen opens and hands its reading system the book's online stream (and its
        // theme); the app sets the reading system up with the engine's licence key and secret,
        // which the tree doesn't hold, so each time the screen asks it for its engine the reading
        // system refuses (the app has no handler for that: the screen fails).
        val refusals = mutableSetOf<String>()
        val reader = idleThroughRefusals(refusals) {
            activity.supportFragmentManager.find(ReaderFragment::class.java)?.takeIf { it.viewModel.itemConfig.value != null }
        }!!
        assertEquals(setOf("IllegalArgumentException: Api key cannot be blank."), refusals)
        assertNull(LicenseConfig.licenseApiKey)
        val item = reader.viewModel.itemConfig.value!!.item
        assertEquals(ReaderItemTag("u2", "r4", "t5", null), item.tag)
        // Where the server's stream answer for the book's track points: its e-book file.
        assertEquals("/files/books/r4.epub", item.uri.path)

        // The screen's theme sheet shows the user's reader theme; sepia, picked there, is stored
        // and shown when the sheet opens again.
        fun paletteOfTheSheet(): RadioGroup {
            reader.requireView().findViewById<View>(R.id.bt_theme).performClick()
            val sheet = idleThroughRefusals(refusals) { activity.supportFragmentManager.find(ReaderThemeDialogFragment::class.java)?.view }!!
            return sheet.findViewById<RadioGroup>(R.id.rg_palette).also { group -> idleThroughRefusals(refusals) { group.checkedRadioButtonId.takeIf { it != -1 } } }
        }
        val palette = paletteOfTheSheet()
        assertEquals(R.id.rb_palette_white, palette.checkedRadioButtonId)
        palette.findViewById<View>(R.id.rb_palette_sepia).performClick()
        val sheet = activity.supportFragmentManager.find(ReaderThemeDialogFragment::class.java)!!
        assertNotNull(idleThroughRefusals(refusals) { sheet.viewModel.theme.value?.palette?.takeIf { it == Palette.SEPIA } })
        sheet.dismiss()
        assertEquals(R.id.rb_palette_sepia, paletteOfTheSheet().checkedRadioButtonId)
        // Nothing failed on the way but the reading system, with the same refusal.
        assertEquals(setOf("IllegalArgumentException: Api key cannot be blank."), refusals)
    }

    /** Runs the main looper until [found] gives a value, noting each failure the screen meets on the way. */
    private fun <T> idleThroughRefusals(refusals: MutableSet<String>, found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()?.let { refusals += "${it.javaClass.simpleName}: ${it.message}" }
            found()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }
}
