package no.rensavo

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fasterxml.jackson.databind.JsonNode
import actor.ActorFragment
import app.actors.ActorsFragment
import app.content3.MyBooksFilterType
import app.editable.adapters.SeriesDetailsFragment
import app.injection.list.ActorSearchFragment
import app.listing.ItemAdapter
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.releases.PaginatedReleasesFragment
import app.search.SearchFragment
import app.browse.BrowseFragment
import no.rensavo.presentation.RootActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import ro.echo.R
import stubserver.BackendServer
import android.view.inputmethod.EditorInfo

/**
 * The jobs of the Search tab from the app's start: search, its recent queries, no-match and
 * connection-error states (J7), an actor's page, a narrator's page and a release's actor list
 * (J25), a series' details (J26), the "see all" paged lists of a series, of found books (loading
 * the next page on scroll) and of found artists (J8), a found book's long description cut with a
 * link to the rest (J9), with the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : StartedApp() {

    private fun <T : Fragment> RootActivity.screen(type: Class<T>): T = await { supportFragmentManager.find(type) }!!

    /** The artist's page the app opened, once it shows [name]. */
    private fun actorPage(activity: RootActivity, name: String): View {
        val actor = activity.screen(ActorFragment::class.java).requireView()
        assertEquals(name, await { actor.findViewById<TextView>(R.id.tv_actor_name).text.toString().takeIf { it.isNotEmpty() } })
        return actor
    }

    /** The texts shown in [v] and its children. */
    private fun shown(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the list's rows, once they include [text]. */
    private fun rows(list: RecyclerView, text: String): List<String>? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return shown(list).map { it.text.toString() }.takeIf { text in it }
    }

    /** Taps the (last) row of the list that shows [text], as a user does: in search results, artists come last. */
    private fun tap(list: RecyclerView, text: String) {
        var v: View = shown(list).last { it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Signs in and taps the Search tab once the home shows its first tab, Browse, with its sections: the home selects the tab
     * its navigation reports (read on an IO thread, applied on the main thread), and a report of Browse that comes after the
     * tap takes the user back there.
     */
    private fun openSearch(activity: RootActivity): SearchFragment {
        val home = signIn(activity)
        await { activity.supportFragmentManager.find(BrowseFragment::class.java)?.view?.findViewById<View>(R.id.rv_browse)?.let { layOut(it); withText(it, "Winter Roads") } }!!
        home.requireView().findViewById<View>(R.id.tab_search).performClick()
        return activity.screen(SearchFragment::class.java)
    }

    /** Signs in, opens the Search tab and types [query]; gives the search screen once [expected] shows. */
    private fun search(activity: RootActivity, query: String, expected: String): SearchFragment {
        val search = openSearch(activity)
        search.binding.searchView.setQuery(query)
        assertTrue(await { rows(search.binding.rvSearch, expected) } != null)
        return search
    }

    @Test
    fun searchShowsTheFoundReleasesAndSeriesAndOpensAReleaseFound() {
        val activity = startApp()
        val search = search(activity, "harbour", "The Harbour Light")
        val results = await { rows(search.binding.rvSearch, "Harbour Tales") }!!
        // The release by its title (with its author), the series by its name; no artist by name.
        assertTrue(results.containsAll(listOf("The Harbour Light", "Ada Lind", "Harbour Tales")))
        assertTrue("Letters from the Lighthouse" !in results)
        // One letter is too short to search: the screen says so.
        search.binding.searchView.setQuery("h")
        val warning = activity.getString(R.string.tv_short_query_warning)
        assertEquals(warning, await { search.binding.tvWarning.takeIf { it.isShown }?.text?.toString() })
        // Searched again, a release found opens its details.
        search.binding.searchView.setQuery("harbour")
        await { rows(search.binding.rvSearch, "The Harbour Light") }!!
        tap(search.binding.rvSearch, "The Harbour Light")
        val details = activity.screen(ReleaseDetailsFragment2::class.java)
        assertTrue(await { shown(details.requireView()).map { it.text.toString() }.takeIf { "The Harbour Light" in it } } != null)
    }

    @Test
    fun anArtistFoundOpensTheArtistsPageWithBioAndBooksSortedAndFilteredByKind() {
        val activity = startApp()
        val search = search(activity, "lind", "Ada Lind")
        tap(search.binding.rvSearch, "Ada Lind")
        val actor = activity.screen(ActorFragment::class.java).requireView()
        // Her top books, then her name and the bio's full text.
        val books = await { rows(actor.findViewById(R.id.rv_author), "Letters from the Lighthouse") }!!
        assertTrue(books.contains("The Harbour Light"))
        val bio = await { actor.findViewById<TextView>(R.id.tv_author_bio).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Ada Lind grew up by the sea and writes quiet coastal mysteries about lighthouses, ferries and small towns.", bio)
        assertEquals("Ada Lind", actor.findViewById<TextView>(R.id.tv_actor_name).text.toString())
        // Her books sorted by title: the popup's pick reorders the list.
        assertTrue(books.indexOf("The Harbour Light") < books.indexOf("Letters from the Lighthouse"))
        actor.findViewById<View>(R.id.button).performClick()
        val sorts = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(sorts).onMenuItemClickListener.onMenuItemClick(sorts.menu.findItem(R.id.sort_book_title))
        val byTitle = await { rows(actor.findViewById(R.id.rv_author), "The Harbour Light")?.takeIf { it.indexOf("Letters from the Lighthouse") < it.indexOf("The Harbour Light") } }
        assertTrue(byTitle != null)
        // She has books of both kinds: the e-book tab leaves her e-book alone.
        val kinds = actor.findViewById<TabLayout>(R.id.tl_filter)
        (0 until kinds.tabCount).map { kinds.getTabAt(it)!! }.first { it.tag == MyBooksFilterType.E_BOOK }.select()
        assertTrue(await { rows(actor.findViewById(R.id.rv_author), "Letters from the Lighthouse")?.takeIf { "The Harbour Light" !in it } } != null)
    }

    @Test
    fun theAuthorsOfAReleaseWrittenByTwoAreListedEachOpeningTheArtistsPage() {
        val activity = startApp()
        val search = search(activity, "letters", "Letters from the Lighthouse")
        tap(search.binding.rvSearch, "Letters from the Lighthouse")
        val people = activity.screen(ReleaseDetailsFragment2::class.java).requireView().findViewById<RecyclerView>(R.id.rv_release_details)
        await { rows(people, "Mira Sol"); people.findViewById<View>(R.id.container_multiple_actors_info)?.takeIf { it.isShown } }!!.performClick()
        val authors = activity.screen(ActorsFragment::class.java).requireView()
        val names = await { rows(authors.findViewById(R.id.recycler_view), "Mira Sol") }!!
        assertTrue("Ada Lind" in names)
        tap(authors.findViewById(R.id.recycler_view), "Mira Sol")
        actorPage(activity, "Mira Sol")
    }

    @Test
    fun aSeriesFoundOpensItsDetailsWithItsBooks() {
        val activity = startApp()
        val search = search(activity, "harbour", "Harbour Tales")
        tap(search.binding.rvSearch, "Harbour Tales")
        val series = activity.screen(SeriesDetailsFragment::class.java)
        val list = series.requireView().findViewById<RecyclerView>(R.id.rv_releases)
        val books = await { rows(list, "Letters from the Lighthouse") }!!
        assertTrue(books.contains("The Harbour Light"))
        val about = await { series.requireView().findViewById<TextView>(R.id.tv_series_description).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Mysteries from a small harbour town.", about)
    }

    @Test
    fun seeAllOfASeriesShowsThePagedListOfItsBooksEachOpeningItsDetails() {
        val activity = startApp()
        val search = search(activity, "harbour", "Harbour Tales")
        tap(search.binding.rvSearch, "Harbour Tales")
        val list = activity.screen(SeriesDetailsFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_releases)
        await { rows(list, activity.getString(R.string.bt_see_all)) }!!
        tap(list, activity.getString(R.string.bt_see_all))
        val paged = activity.screen(PaginatedReleasesFragment::class.java).requireView()
        val books = await { rows(paged.findViewById(R.id.rv_items), "Letters from the Lighthouse") }!!
        assertTrue(books.contains("The Harbour Light"))
        // The list is titled with the series' name.
        assertEquals("Harbour Tales", await { paged.findViewById<Toolbar>(R.id.toolbar).title?.toString() })
        // A book of the list opens its details.
        tap(paged.findViewById(R.id.rv_items), "Letters from the Lighthouse")
        val details = activity.screen(ReleaseDetailsFragment2::class.java)
        assertTrue(await { shown(details.requireView()).map { it.text.toString() }.takeIf { "Letters from the Lighthouse" in it } } != null)
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultsPlaceholderInPlaceOfTheLists() {
        val activity = startApp()
        val search = openSearch(activity)
        search.binding.searchView.setQuery("zebra")
        val placeholder = await { search.binding.placeholderSearch.takeIf { it.isShown } }!!
        assertEquals(listOf(activity.getString(R.string.tv_search_placeholder_title), activity.getString(R.string.tv_search_placeholder_subtitle)), texts(placeholder))
        assertTrue(!search.binding.rvSearch.isShown && !search.binding.rvRecentQueries.isShown)
    }

    @Test
    fun aSearchWhenTheConnectionIsGoneShowsTheConnectionErrorNotNoResults() {
        val activity = startApp()
        val search = openSearch(activity)
        server.stop()
        try {
            search.binding.searchView.setQuery("harbour")
            assertTrue(await { withText(activity.window.decorView, activity.getString(R.string.msg_error_connection)) } != null)
            assertTrue(!search.binding.rvSearch.isShown && !search.binding.placeholderSearch.isShown)
        } finally {
            server = BackendServer.start(0)
            System.setProperty("echo.api.baseUrl", server.apiUrl())
            System.setProperty("echo.api.authUrl", server.authUrl())
        }
    }

    /**
     * The "See all" list on screen shows its first page, 50 books with [first] among them; on a phone's screen the user
     * scrolls down to its end (again, until the page has come), and the next one is fetched and appended. Gives the list
     * and its book count then.
     */
    private fun seeAllScrolledToItsNextPage(activity: RootActivity, first: String): Pair<RecyclerView, Int?> {
        val list = activity.screen(PaginatedReleasesFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_items)
        val books = { (list.adapter as ConcatAdapter).adapters.first { it is ItemAdapter }.itemCount }
        assertEquals(50, await { rows(list, first); books().takeIf { it > 0 } })
        return list to await {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.scrollBy(0, -2000)
            list.scrollBy(0, 100_000)
            books().takeIf { it > 50 }
        }
    }

    @Test
    fun seeAllOfFoundBooksLoadsTheNextPageAsTheUserScrolls() {
        val activity = startApp()
        // 56 books match: the search shows the first 50 and offers them all.
        val search = search(activity, "tide", activity.getString(R.string.bt_see_all))
        tap(search.binding.rvSearch, activity.getString(R.string.bt_see_all))
        val (list, more) = seeAllScrolledToItsNextPage(activity, "Tide Poems 1")
        assertEquals(56, more)
        list.scrollToPosition(55)
        assertTrue(await { rows(list, "Tide Poems 56") } != null)
    }

    @Test
    fun seeAllOfFoundArtistsListsThemEachOpeningTheArtistsPage() {
        val activity = startApp()
        // 56 artists are named Strand: past the books and series found, their section offers them all.
        val search = search(activity, "strand", "Tide Poems 1")
        val artists = 2 + search.releasesAdapter.itemCount + search.seriesAdapter.itemCount
        (search.binding.rvSearch.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(artists, 0)
        await { rows(search.binding.rvSearch, activity.getString(R.string.tv_search_results_artists)) }!!
        tap(search.binding.rvSearch, activity.getString(R.string.bt_see_all))
        val list = activity.screen(ActorSearchFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_items)
        val names = await { rows(list, "Eli Strand") }!!
        assertTrue("Aud Strand" in names && "Ada Lind" !in names)
        tap(list, "Eli Strand")
        val actor = actorPage(activity, "Eli Strand")
        assertTrue(await { rows(actor.findViewById(R.id.rv_author), "Tide Poems 1") } != null)
    }

    @Test
    fun theNarratorOfAReleaseOpensHisPageListingTheBooksHeNarrated() {
        val activity = startApp()
        val search = search(activity, "harbour", "The Harbour Light")
        tap(search.binding.rvSearch, "The Harbour Light")
        val people = activity.screen(ReleaseDetailsFragment2::class.java).requireView().findViewById<RecyclerView>(R.id.rv_release_details)
        await { rows(people, "Per Haug") }!!
        tap(people, "Per Haug")
        val actor = actorPage(activity, "Per Haug")
        val narrated = await { rows(actor.findViewById(R.id.rv_author), "Winter Roads") }!!
        assertTrue("The Harbour Light" in narrated && "Letters from the Lighthouse" !in narrated)
    }

    @Test
    fun aReleaseMarkedFinishedSaysSoInItsSearchRow() {
        val activity = startApp()
        val search = search(activity, "lind", "The Harbour Light")
        tap(search.binding.rvSearch, "The Harbour Light")
        val finish = { await { activity.screen(ReleaseDetailsFragment2::class.java).view?.findViewById<View>(R.id.bt_action_finish)?.takeIf { it.isShown } }!! }
        finish().performClick()
        // The end-of-book screen opens; back from it and from the page, the search shows the book's row again.
        activity.screen(ReleaseFinishFragment::class.java)
        activity.onBackPressedDispatcher.onBackPressed()
        finish()
        activity.onBackPressedDispatcher.onBackPressed()
        val list = activity.screen(SearchFragment::class.java).binding.rvSearch
        val row = { title: String -> texts(withText(list, title)!!.parent as View) }
        val finished = activity.getString(R.string.tv_finished)
        assertTrue(await { rows(list, "Letters from the Lighthouse"); row("The Harbour Light").takeIf { finished in it } } != null)
        assertTrue(finished !in row("Letters from the Lighthouse"))
        // The book is taken off the finished list again, for the class's other tests.
        tap(list, "The Harbour Light")
        finish().takeIf { it.isActivated }!!.performClick()
        assertTrue(await { finish().takeIf { !it.isActivated } } != null)
    }

    @Test
    fun theSortRowOfAnArtistsPageNamesNoSortUntilOneIsPicked() {
        val activity = startApp()
        val search = search(activity, "lind", "Ada Lind")
        tap(search.binding.rvSearch, "Ada Lind")
        val list = actorPage(activity, "Ada Lind").findViewById<RecyclerView>(R.id.rv_author)
        // Her books in the server's order, the older first: the row names no sort.
        val books = await { rows(list, "Letters from the Lighthouse") }!!
        assertTrue(books.indexOf("The Harbour Light") < books.indexOf("Letters from the Lighthouse"))
        assertEquals("", list.findViewById<TextView>(R.id.button).text.toString())
        // Release date picked: the row says so, and the newer book comes first.
        list.findViewById<View>(R.id.button).performClick()
        val sorts = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(sorts).onMenuItemClickListener.onMenuItemClick(sorts.menu.findItem(R.id.sort_release_date))
        assertTrue(await { rows(list, "The Harbour Light")?.takeIf { it.indexOf("Letters from the Lighthouse") < it.indexOf("The Harbour Light") } } != null)
        assertEquals(activity.getString(R.string.menu_sort_option_release_date), list.findViewById<TextView>(R.id.button).text.toString())
    }

    @Test
    fun aLongDescriptionIsCutAtSixLinesWithALinkThatShowsItAll() {
        // The book's description is 40 paragraphs long for this test's run.
        val book = serverRelease("r1")
        val given = book.path("description").asText()
        val long = (1..40).joinToString("\n") { "Night $it: the keeper climbs the tower and writes down what the light did." }
        book.put("description", long)
        try {
            val activity = startApp()
            val search = search(activity, "harbour", "The Harbour Light")
            tap(search.binding.rvSearch, "The Harbour Light")
            val page = activity.screen(ReleaseDetailsFragment2::class.java).requireView()
            val about = page.findViewById<TextView>(R.id.tv_release_description)
            // Six lines show, ending in a link to the rest.
            val more = await { layOut(page); (about.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).singleOrNull() } }!!
            val shown = about.text as Spanned
            assertEquals(6, shown.substring(0, shown.getSpanStart(more)).lines().size)
            assertTrue(shown.getSpanEnd(more) > shown.getSpanStart(more))
            more.onClick(about)
            assertEquals(long, about.text.toString())
        } finally {
            book.put("description", given)
        }
    }

    /**
     * A book its author also narrates (The Harbour Light, for this test's run) shows her in one section of its page,
     * headed "Author", as she is one person (J9).
     */
    @Test
    fun aBookItsAuthorNarratesShowsHerUnderTheHeadingAuthor() {
        val book = serverRelease("r1")
        val given = book.path("actors").deepCopy<JsonNode>()
        book.putArray("actors").apply {
            addObject().put("id", "a1").put("role", "author")
            addObject().put("id", "a1").put("role", "narrator")
        }
        try {
            val activity = startApp()
            val search = search(activity, "harbour", "The Harbour Light")
            tap(search.binding.rvSearch, "The Harbour Light")
            val people = activity.screen(ReleaseDetailsFragment2::class.java).requireView().findViewById<RecyclerView>(R.id.rv_release_details)
            // Her section lists her other book under its heading.
            val heading = await { rows(people, "Letters from the Lighthouse"); people.findViewById<TextView>(R.id.tv_actor_header)?.text?.toString() }
            assertEquals(activity.getString(R.string.tv_release_details_section_title_author), heading)
        } finally {
            book.set<JsonNode>("actors", given)
        }
    }

    /**
     * The user finished The Harbour Light on another device: the search asks the server which of the books it found
     * the user finished, and that book's row says "Finished", Letters from the Lighthouse's does not (J7).
     */
    @Test
    fun aBookFinishedOnAnotherDeviceSaysSoInItsSearchRow() {
        finishedElsewhere("r1") {
            val activity = startApp()
            val list = search(activity, "lind", "Letters from the Lighthouse").binding.rvSearch
            val row = { title: String -> texts(withText(list, title)!!.parent as View) }
            val finished = activity.getString(R.string.tv_finished)
            assertTrue(await { rows(list, "The Harbour Light"); row("The Harbour Light").takeIf { finished in it } } != null)
            assertTrue(finished !in row("Letters from the Lighthouse"))
        }
    }

    /**
     * J7 with analytics on (as J33 switches it on): a search typed reaches Amplitude as the "search" event with its
     * query, for the signed-in user.
     */
    @Test
    fun aSearchWithAnalyticsOnIsLoggedWithItsQuery() {
        analyticsOn()
        val activity = startApp()
        search(activity, "harbour", "The Harbour Light")
        val event = logged("search")
        assertEquals("u1", event?.getString("user_id"))
        assertEquals("harbour", event!!.getJSONObject("event_properties").getString("search_query"))
    }

    /**
     * Recent searches list the queries the user searched for (the keyboard's search key), the newest first; one tapped
     * runs again (J7).
     */
    @Test
    fun recentSearchesListTheQueriesSearchedForTheNewestFirstAndOneTappedRunsAgain() {
        val activity = startApp()
        val search = search(activity, "harbour", "The Harbour Light")
        search.binding.searchView.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.binding.searchView.setQuery("winter")
        await { rows(search.binding.rvSearch, "Winter Roads") }!!
        search.binding.searchView.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.binding.searchView.setQuery("")
        val recent = await { rows(search.binding.rvRecentQueries, "winter")?.takeIf { "harbour" in it } }!!
        assertTrue(recent.indexOf("winter") < recent.indexOf("harbour"))
        // A tap on the older one runs it again.
        tap(search.binding.rvRecentQueries, "harbour")
        await { rows(search.binding.rvSearch, "The Harbour Light") }!!
    }

    /**
     * Harbour Tales has 58 books for this test's run (the 56 Tide Poems join it after its two): its "See all" list,
     * scrolled on to its second page, and back on the series' page its first books show, not the last page fetched (J8, J26).
     */
    @Test
    fun aSeriesPageShowsItsFirstBooksAfterItsSeeAllListLoadedTheNextPage() {
        val poems = (1..56).map { serverRelease("p$it") }
        poems.forEachIndexed { i, poem -> poem.putObject("series").put("id", "s1").put("release_number", i + 3) }
        try {
            val activity = startApp()
            tap(search(activity, "harbour", "Harbour Tales").binding.rvSearch, "Harbour Tales")
            val series = { activity.screen(SeriesDetailsFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_releases) }
            val seeAll = activity.getString(R.string.bt_see_all)
            val page = series()
            await { rows(page, seeAll) }!!
            tap(page, seeAll)
            assertEquals(58, seeAllScrolledToItsNextPage(activity, "The Harbour Light").second)
            activity.onBackPressedDispatcher.onBackPressed()
            val first = await { rows(series(), seeAll) }!!
            assertTrue(first.containsAll(listOf("The Harbour Light", "Letters from the Lighthouse", "Tide Poems 13")))
            assertTrue("Tide Poems 14" !in first && "Tide Poems 56" !in first)
        } finally {
            poems.forEach { it.remove("series") }
        }
    }
}
