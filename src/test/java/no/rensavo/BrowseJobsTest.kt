package no.rensavo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseFragment
import app.norlerel.NorleRelFragment
import app.release.details.ReleaseDetailsContainerFragment2
import app.release.details.ReleaseDetailsFragment2
import app.releases.PaginatedReleasesFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.echo.R

/** Jobs reached from the Browse tab (J5, J6, J9), from the app's start, with the server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest : StartedApp() {

    /** The visible view under [root] that shows [text]. */
    private fun viewWithText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Signs in and waits until the Browse tab (the default tab) shows the server's home layout. */
    private fun browse(): Pair<BrowseFragment, RecyclerView> {
        val activity = startApp()
        signIn(activity)
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
        val list = browse.requireView().findViewById<RecyclerView>(R.id.rv_browse)
        assertNotNull(await { layOut(list); texts(list).takeIf { "Winter Roads" in it && "Staff picks" in it } })
        return browse to list
    }

    /** The row of [text] in [list], tapped as a user does; gives the screen of [type] it opens. */
    private fun <T : Fragment> open(browse: BrowseFragment, list: View, text: String, type: Class<T>): T {
        var row = viewWithText(list, text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return await { browse.requireActivity().supportFragmentManager.find(type)?.takeIf { it.view != null } }!!
    }

    @Test
    fun browseTabShowsTheHomeLayoutSectionsAndTheirBanners() {
        val (_, list) = browse()
        // The large section has no title; the medium one is titled by its banner group; each shows its banners in order.
        val names = setOf("Featured", "The Harbour Light", "Winter Roads", "Collections", "Staff picks")
        assertEquals(listOf("The Harbour Light", "Winter Roads", "Collections", "Staff picks"), texts(list).filter { it in names })
    }

    @Test
    fun aSectionsSeeAllOpensItsBannerGroupListWhoseBannersOpenTheirTargets() {
        val (browse, list) = browse()
        // The Collections section links to its banner group's list.
        val collections = viewWithText(list, "Collections")!!.parent as View
        collections.findViewById<View>(R.id.bt_section_action).performClick()
        val group = await { browse.requireActivity().supportFragmentManager.find(NorleRelFragment::class.java)?.takeIf { it.view != null } }!!
        val banners = group.requireView().findViewById<RecyclerView>(R.id.rv_banners)
        val shown = await { layOut(banners); texts(banners).takeIf { "Reading guides" in it } }
        assertEquals("Collections", group.requireView().findViewById<TextView>(R.id.tv_norle_rel_title).text.toString())
        assertEquals(listOf("Staff picks", "Harbour Tales", "Reading guides"), shown!!.filter { it in setOf("Staff picks", "Harbour Tales", "Reading guides") })
        // A banner of the list opens what it links to: the series' releases.
        val releases = open(browse, banners, "Harbour Tales", PaginatedReleasesFragment::class.java)
        val listed = await { layOut(releases.requireView()); texts(releases.requireView()).takeIf { "Letters from the Lighthouse" in it } }!!
        assertEquals(listOf("Book 1", "The Harbour Light", "Book 2", "Letters from the Lighthouse"), listed.filter { it.startsWith("Book") || it in setOf("The Harbour Light", "Letters from the Lighthouse") })
    }

    @Test
    fun aBannerOfAReleaseOpensItsDetailsWithItsFormats() {
        val (browse, list) = browse()
        val page = open(browse, list, "Winter Roads", ReleaseDetailsFragment2::class.java)
        val shown = await { layOut(page.requireView()); texts(page.requireView()).takeIf { "Narrator" in it } }!!
        // Title, then the release's people by role.
        assertEquals("Winter Roads", shown.first())
        assertEquals(listOf("Author", "Mira Sol", "Narrator", "Per Haug"), shown.takeLast(4))
        // The user doesn't own it: the audiobook offers its sample, not the full listen.
        assertTrue(page.getString(R.string.bt_play_release_preview_play) in shown && page.getString(R.string.bt_play_release_play) !in shown)
        // The server's alternate gives the release both formats, the audiobook shown.
        val tabs = (page.parentFragment as ReleaseDetailsContainerFragment2).requireView().findViewById<TabLayout>(R.id.tab_layout_release_type)
        await { tabs.tabCount.takeIf { it == 2 } }
        assertEquals(listOf(R.string.tab_audiobook_title, R.string.tab_ebook_title).map(page::getString), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        // The e-book tab swaps in the e-book's page: the same title, written by the author alone.
        tabs.getTabAt(1)!!.select()
        val ebook = await { page.parentFragment!!.childFragmentManager.findFragmentByTag("r4")?.takeIf { it.isVisible } }!!
        val ebookTexts = await { layOut(ebook.requireView()); texts(ebook.requireView()).takeIf { "Author" in it } }!!
        assertEquals(listOf("Winter Roads", "Author", "Mira Sol"), listOf(ebookTexts.first()) + ebookTexts.takeLast(2))
        assertTrue(page.isHidden)
    }
}
