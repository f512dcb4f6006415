package no.rensavo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import actor.ActorFragment
import app.browse.BrowseFragment
import app.editable.adapters.SeriesDetailsFragment
import app.norlerel.NorleRelFragment
import app.release.details.ReleaseDetailsContainerFragment2
import app.release.details.ReleaseDetailsFragment2
import app.releases.PaginatedReleasesFragment
import purchase.ReleasePurchaseDialogFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import releasegroup2.ReleaseGroupFragment
import ro.echo.R
import com.fasterxml.jackson.databind.node.ArrayNode
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Jobs reached from the Browse tab (J5, J6, J9 with its series row and price), from the app's start, with the server's catalogue. */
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
        val order = listOf("The Harbour Light", "Winter Roads", "Collections", "Staff picks")
        assertEquals(order, await { layOut(list); texts(list).filter { it in names }.takeIf { it == order } })
    }

    @Test
    fun aBannerShowsItsTitleOnTheTitleLineAndItsSubtitleBelow() {
        val (_, list) = browse()
        // A banner of the large section and one of the medium section alike.
        for ((title, subtitle) in listOf("Winter Roads" to "Read or listen", "Staff picks" to "Chosen by the team")) {
            assertEquals(R.id.title_view, viewWithText(list, title)!!.id)
            assertEquals(R.id.subtitle_view, viewWithText(list, subtitle)!!.id)
        }
    }

    @Test
    fun aSectionsSeeAllOpensItsBannerGroupListWhoseBannersOpenTheirTargets() {
        val (browse, list) = browse()
        // The Collections section links to its banner group's list.
        val collections = viewWithText(list, "Collections")!!.parent as View
        collections.findViewById<View>(R.id.bt_section_action).performClick()
        val group = await { browse.requireActivity().supportFragmentManager.find(NorleRelFragment::class.java)?.takeIf { it.view != null } }!!
        val banners = group.requireView().findViewById<RecyclerView>(R.id.rv_banners)
        val order = listOf("Staff picks", "Harbour Tales", "Reading guides")
        assertEquals(order, await { layOut(banners); texts(banners).filter { it in order }.takeIf { it == order } })
        assertEquals("Collections", await { group.requireView().findViewById<TextView>(R.id.tv_norle_rel_title).text.toString().takeIf { it.isNotEmpty() } })
        // A banner of the list opens what it links to: the series' releases.
        val releases = open(browse, banners, "Harbour Tales", PaginatedReleasesFragment::class.java)
        val books = listOf("Book 1", "The Harbour Light", "Book 2", "Letters from the Lighthouse")
        assertEquals(books, await { layOut(releases.requireView()); texts(releases.requireView()).filter { it in books }.takeIf { it == books } })
    }

    @Test
    fun aBannerOfAReleaseOpensItsDetailsWithItsFormats() {
        // The reader has read a quarter of the e-book on another device.
        server.read("reader@example.com", "t5", 0.25)
        try { formatsOfWinterRoads() } finally { server.read("reader@example.com", "t5", null) }
    }

    private fun formatsOfWinterRoads() {
        val (browse, list) = browse()
        val page = open(browse, list, "Winter Roads", ReleaseDetailsFragment2::class.java)
        // Title, then the release's people by role, each with their other books (an audiobook and its e-book shown once).
        val author = listOf("Author", "Mira Sol", "Author", "Book 2", "Letters from the Lighthouse", "Ada Lind • Mira Sol", "Winter Roads", "Mira Sol")
        val people = author + listOf("Narrator", "Per Haug", "Narrator", "Book 1", "The Harbour Light", "Ada Lind")
        val shown = await { layOut(page.requireView()); texts(page.requireView()).takeIf { it.firstOrNull() == "Winter Roads" && it.dropWhile { t -> t != "Author" } == people } }!!
        // The author line under the title too, from its own query of the credits the page has stored.
        assertEquals("Mira Sol", await { page.requireView().findViewById<TextView>(R.id.tv_release_actors).text.toString().takeIf { it.isNotEmpty() } })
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
        await { layOut(ebook.requireView()); texts(ebook.requireView()).takeIf { it.firstOrNull() == "Winter Roads" && it.dropWhile { t -> t != "Author" } == author } }!!
        // It shows how far the reader got there.
        val read = ebook.getString(R.string.tv_release_details_progress_percent_template, 25f)
        assertNotNull(await { layOut(ebook.requireView()); texts(ebook.requireView()).takeIf { read in it } })
        assertTrue(page.isHidden)
        // Back on the audiobook's tab, then to the author's page and back: the audiobook's tab is still the one selected.
        tabs.getTabAt(0)!!.select()
        assertNotNull(await { page.takeIf { it.isVisible } })
        open(browse, page.requireView().findViewById<RecyclerView>(R.id.rv_release_details), "Mira Sol", ActorFragment::class.java)
        browse.requireActivity().onBackPressedDispatcher.onBackPressed()
        val again = await { (page.parentFragment as ReleaseDetailsContainerFragment2).view?.findViewById<TabLayout>(R.id.tab_layout_release_type)?.takeIf { it !== tabs && it.tabCount == 2 } }!!
        assertEquals(0, again.selectedTabPosition)
        assertTrue(page.isVisible)
    }

    /** The series row of the release page [page], once its books show. */
    private fun seriesRow(page: Fragment): View = await {
        layOut(page.requireView())
        (page.requireView().findViewById<View>(R.id.bt_see_all_series)?.parent as View?)?.takeIf { layOut(it); "Letters from the Lighthouse" in texts(it) }
    }!!

    @Test
    fun aReleaseOfASeriesShowsItsSeriesWhoseBooksAndSeeAllOpenTheirPages() {
        val (browse, list) = browse()
        val page = open(browse, list, "The Harbour Light", ReleaseDetailsFragment2::class.java)
        // Below the release's people, the series row: its name and its books, in series order.
        val row = seriesRow(page)
        assertEquals("Harbour Tales", await { row.findViewById<TextView>(R.id.tv_section_title).text.toString().takeIf { it.isNotEmpty() } })
        val books = listOf("The Harbour Light", "Letters from the Lighthouse")
        assertEquals(books, await { layOut(row); texts(row).filter { it in books }.takeIf { it == books } })
        // A book of the row opens its own page, in the same series.
        var book = viewWithText(row, "Letters from the Lighthouse")!!
        while (!book.hasOnClickListeners()) book = book.parent as View
        book.performClick()
        val second = await { browse.requireActivity().supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { it.view != null && it.requireArguments().getString("release_id") == "r2" } }!!
        // Its "See all" opens the series' page.
        seriesRow(second).findViewById<View>(R.id.bt_see_all_series).performClick()
        val series = await { browse.requireActivity().supportFragmentManager.find(SeriesDetailsFragment::class.java)?.takeIf { it.view != null } }!!
        assertEquals("Mysteries from a small harbour town.", await { series.requireView().findViewById<TextView>(R.id.tv_series_description).text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aReleaseForSaleShowsItsPriceOnItsBuyButtonAndInThePurchaseSheet() {
        val (browse, list) = browse()
        val page = open(browse, list, "Winter Roads", ReleaseDetailsFragment2::class.java)
        // The server sells the release for 5 credits: the Buy button says so.
        val buy = page.requireView().findViewById<TextView>(R.id.tv_purchase)
        val price = page.resources.getQuantityString(R.plurals.bt_release_purchase, 5, "5")
        assertEquals(price, await { buy.takeIf { it.isShown }?.text?.toString()?.takeIf { it == price } })
        // The sheet it opens asks for the same price.
        buy.performClick()
        val sheet = await { browse.requireActivity().supportFragmentManager.find(ReleasePurchaseDialogFragment::class.java)?.takeIf { it.view != null } }!!
        val title = page.resources.getQuantityString(R.plurals.tv_release_purchase_title, 5, "5")
        assertEquals(title, await { sheet.requireView().findViewById<TextView>(R.id.tv_release_purchase_title).text.toString().takeIf { it == title } })
        assertNotNull(await { texts(sheet.requireView().findViewById(R.id.bt_release_purchase)).takeIf { price in it } })
    }

    /**
     * A list section (the layout's "image_small" style, the list that styles the app doesn't know fall back to): a book
     * tapped there while its covers still load opens its page, and Browse shows again on back, when the covers come to
     * rows of Browse's old view. The stand-in's home has no such section: the test adds one of Featured's banners.
     */
    @Test
    fun aBookTappedInAListSectionOpensItsPageAndBrowseShowsAgainOnBack() {
        val catalog = serverCatalog()
        val sections = (catalog.path("layout").path("sections") as ArrayNode).apply { addObject().put("banner_group_id", "b1").put("style", "image_small") }
        try {
            val activity = startApp()
            signIn(activity)
            val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!
            val list = browse.requireView().findViewById<RecyclerView>(R.id.rv_browse)
            // Tapped as soon as the section shows (the looper has not run since its rows were bound).
            val section = await { layOut(list); (0 until list.childCount).map(list::getChildAt).firstOrNull { list.getChildViewHolder(it).itemViewType == 2 } }!!
            open(browse, section, "Winter Roads", ReleaseDetailsFragment2::class.java)
            activity.onBackPressedDispatcher.onBackPressed()
            assertNotNull(await { browse.view?.findViewById<RecyclerView>(R.id.rv_browse)?.let { layOut(it); texts(it).takeIf { "Staff picks" in it } } })
        } finally {
            sections.remove(sections.size() - 1)
        }
    }

    /**
     * A release group's page (J27) marks the books the user finished, as the app's other release lists do: the reader
     * finished The Harbour Light on another device, and its row on Staff picks says "Finished", Winter Roads' does not.
     * The group's fetch asks the server which of its books the user finished (before, it deleted the phone's marks of them).
     */
    @Test
    fun aReleaseGroupsPageMarksTheBooksTheUserFinished() {
        finishedElsewhere("r1") {
            val (browse, list) = browse()
            val group = open(browse, list, "Staff picks", ReleaseGroupFragment::class.java)
            val finished = group.getString(R.string.tv_finished)
            val row = { title: String -> viewWithText(group.requireView(), title)?.let { texts(it.parent as View) } }
            assertNotNull(await { layOut(group.requireView()); row("The Harbour Light")?.takeIf { finished in it } })
            assertTrue(finished !in row("Winter Roads")!!)
        }
    }

    /**
     * A "See all" list (J8) marks the books the user finished on another device, as the app's other release lists do:
     * on the paged list of the series Harbour Tales (from the Collections banners) The Harbour Light's row says
     * "Finished", Letters from the Lighthouse's does not. Each page's fetch asks the server which of its books the
     * user finished (before, none did).
     */
    @Test
    fun aSeeAllListMarksTheBooksTheUserFinishedOnAnotherDevice() {
        finishedElsewhere("r1") {
            val (browse, list) = browse()
            (viewWithText(list, "Collections")!!.parent as View).findViewById<View>(R.id.bt_section_action).performClick()
            val group = await { browse.requireActivity().supportFragmentManager.find(NorleRelFragment::class.java)?.takeIf { it.view != null } }!!
            val banners = group.requireView().findViewById<RecyclerView>(R.id.rv_banners)
            await { layOut(banners); viewWithText(banners, "Harbour Tales") }!!
            val releases = open(browse, banners, "Harbour Tales", PaginatedReleasesFragment::class.java)
            val finished = releases.getString(R.string.tv_finished)
            val row = { title: String -> viewWithText(releases.requireView(), title)?.let { texts(it.parent as View) } }
            assertNotNull(await { layOut(releases.requireView()); row("The Harbour Light")?.takeIf { finished in it } })
            assertTrue(finished !in row("Letters from the Lighthouse")!!)
        }
    }

    /**
     * A release page keeps its loading indicator while the user's own data on it (here the bookmarks, which the
     * server is slow to send) still loads, after the release and its people show, and takes it down once it has come (J9).
     */
    @Test
    fun aReleasePageShowsItsLoadingIndicatorUntilTheUsersBookmarksOnItHaveCome() {
        server.hold("/bookmarks", true)
        try {
            val (browse, list) = browse()
            val page = open(browse, list, "Winter Roads", ReleaseDetailsFragment2::class.java)
            val loading = page.requireView().findViewById<View>(R.id.pb_content_loading)
            await { layOut(page.requireView()); texts(page.requireView()).takeIf { "Per Haug" in it } }!!
            // Long enough for the indicator's fade-out, had it begun.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(loading.isShown)
            server.hold("/bookmarks", false)
            assertNotNull(await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); loading.takeUnless { it.isShown } })
        } finally {
            server.hold("/bookmarks", false)
        }
    }
}
