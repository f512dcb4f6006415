package no.rensavo

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.HttpURLConnection
import java.net.URL
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.Toolbar
import app.actiondialog.ActionDialogFragment
import app.bookshelf.BookshelfFragment
import app.bookshelf.dialog.AddToBookshelfDialog
import app.browse.BrowseFragment
import app.collection.editable.ReleaseCollectionFragment
import app.releases.PaginatedReleasesFragment
import app.home.HomeFragment
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.settings2.SettingsFragment
import app.ui.base2.RatingFragment
import com.whinc.widget.ratingbar.RatingBar
import elvitec.ElviTecFragment
import mybooks.MyBooksSectionedFragment
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.ReleasePanelView
import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel
import no.rensavo.presentation.rating.RatingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import releasegroup2.ReleaseGroupFragment
import ro.echo.R
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse

/** The library jobs (J14 My Books, J15 bookshelves, J16 wishlist, J27 release groups, J29 the external store's purchases), from the app's start, with the server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class MyBooksJobsTest : StartedApp() {

    private lateinit var activity: RootActivity

    /** The resumed fragment of [type] with a view, anywhere under this manager. */
    private fun <T : Fragment> FragmentManager.findShown(type: Class<T>): T? = fragments.firstNotNullOfOrNull { f ->
        f.takeIf { type.isInstance(it) && it.isResumed && it.view != null }?.let(type::cast) ?: f.childFragmentManager.findShown(type)
    }

    private fun <T : Fragment> screen(type: Class<T>): T = await { activity.supportFragmentManager.findShown(type) }!!

    /** My Books' section [title] opens its list, under that title, with [release] on it. */
    private fun assertSectionLists(home: HomeFragment, title: Int, release: String) {
        openTab(home, R.id.tab_my_books)
        tap(screen(MyBooksSectionedFragment::class.java), activity.getString(title))
        val shown = textsShowing(screen(ReleaseGroupFragment::class.java), release)
        assertTrue(shown!!.contains(activity.getString(title)))
    }

    /** The screen's texts once [expected] shows among them (laid out again until then). */
    private fun textsShowing(f: Fragment, expected: String): List<String>? =
        await { layOut(f.requireView()); texts(f.requireView()).takeIf { expected in it } }

    private fun viewWithText(v: View, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { viewWithText(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row (the nearest clickable view) that shows [text] on the screen. */
    private fun tap(f: Fragment, text: String) {
        textsShowing(f, text)
        // Found again until it stands in the laid-out list: a list that rebinds detaches its old rows.
        await { layOut(f.requireView()); viewWithText(f.requireView(), text)?.let { row -> generateSequence(row) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } } }!!.performClick()
    }

    /** Starts the app and signs in; where the app asks who is listening, the user's own profile is picked. */
    private fun home(email: String = "reader@example.com", password: String = "reader1"): HomeFragment {
        activity = startApp()
        return runCatching { signIn(activity, email, password) }.getOrElse {
            tap(rootScreen(activity)!!, email)
            await { rootScreen(activity) as? HomeFragment }!!
        }
    }

    /**
     * Picks the bookshelf toolbar's menu item once it is offered (not while the bookshelf loads or saves) and the
     * bookshelf is bound (its title shown): the fragment sets the menu's click listener as it binds the bookshelf.
     */
    private fun menuAction(shelf: BookshelfFragment, item: Int) {
        val menu = shelf.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        val title = shelf.requireView().findViewById<TextView>(R.id.tv_bookshelf_title)
        await { menu.findItem(item).takeIf { it.isVisible && it.isEnabled && title.text.isNotEmpty() } }!!
        menu.performIdentifierAction(item, 0)
    }

    private fun openTab(home: HomeFragment, tab: Int) = home.requireView().findViewById<View>(tab).performClick()

    /** Opens the release's details from its banner on the Browse tab. */
    private fun releaseDetails(title: String): ReleaseDetailsFragment2 {
        tap(screen(BrowseFragment::class.java), title)
        return screen(ReleaseDetailsFragment2::class.java).also { textsShowing(it, title) }
    }

    /** Taps the delete button of the row showing [title] on an editable list in edit mode. */
    private fun deleteRow(f: Fragment, title: String) {
        await {
            layOut(f.requireView())
            viewWithText(f.requireView(), title)?.let { row -> generateSequence(row) { it.parent as? View }.firstNotNullOfOrNull { it.findViewById<View>(R.id.ib_delete_release) } }?.takeIf { it.isShown }
        }!!.performClick()
    }

    @Test
    fun aReleaseMarkedFinishedShowsInTheMyBooksFinishedSection() {
        home()
        val details = releaseDetails("Winter Roads")
        await { details.requireView().findViewById<View>(R.id.bt_action_finish).takeIf { it.isShown } }!!.performClick()
        // Marking it finished opens the end-of-book screen; the user closes it.
        screen(ReleaseFinishFragment::class.java).requireView().findViewById<View>(R.id.ib_close).performClick()
        await { serverApi("releases/groups/finished/releases", "reader@example.com", "reader1").path("releases").takeIf { it.size() == 1 } }!!
        openTab(await { rootScreen(activity) as? HomeFragment }!!, R.id.tab_my_books)
        val myBooks = screen(MyBooksSectionedFragment::class.java)
        val shown = textsShowing(myBooks, activity.getString(R.string.tv_bookshelves_section_title))!!
        assertTrue(shown.containsAll(listOf("Downloaded", "Finished", "Reviewed")))
        tap(myBooks, "Finished")
        val finished = screen(ReleaseCollectionFragment::class.java)
        textsShowing(finished, "Winter Roads")
        // The row itself says so (the list's title says "Finished" too).
        val status = generateSequence(viewWithText(finished.requireView(), "Winter Roads")) { it.parent as? View }.firstNotNullOf { it.findViewById<TextView>(R.id.tv_release_status) }
        assertEquals(activity.getString(R.string.tv_finished), status.text.toString().takeIf { status.isShown })
    }

    @Test
    fun theLastBookOfASeriesMarkedFinishedShowsItsSeriesOnTheEndOfBookScreen() {
        // The listener's finished books (the reader's are counted in the test above).
        home("listener@example.com", "listener1")
        tap(screen(BrowseFragment::class.java), "Staff picks")
        tap(screen(ReleaseGroupFragment::class.java), "Letters from the Lighthouse")
        val details = screen(ReleaseDetailsFragment2::class.java).also { textsShowing(it, "Letters from the Lighthouse") }
        await { details.requireView().findViewById<View>(R.id.bt_action_finish).takeIf { it.isShown } }!!.performClick()
        // The server has no book 3 of Harbour Tales: the end-of-book screen shows the series, whose See all lists its books.
        val finish = screen(ReleaseFinishFragment::class.java)
        await { finish.requireView().findViewById<View>(R.id.container_last_release).takeIf { it.isShown } }!!.findViewById<View>(R.id.bt_see_all).performClick()
        assertTrue(textsShowing(screen(PaginatedReleasesFragment::class.java), "The Harbour Light")!!.contains("Letters from the Lighthouse"))
    }

    @Test
    fun aReleaseAddedToTheWishlistShowsInTheWishlistTabAndIsRemovedInEditMode() {
        val home = home()
        val details = releaseDetails("The Harbour Light")
        // A user taps once the page has asked the server whether the book is on the wishlist (its answer, 0.3-0.7 s
        // after the page opens, stores what the server held then; a tap that crossed it would be undone on the phone).
        await { details.viewModel.isOffline.value?.not()?.takeIf { it } }!!
        details.requireView().findViewById<View>(R.id.bt_action_wishlist).performClick()
        assertNotNull(await { details.requireView().findViewById<View>(R.id.bt_action_wishlist).takeIf { it.isActivated } })
        await { serverApi("releases/groups/wishlist/releases", "reader@example.com", "reader1").path("releases").takeIf { it.size() == 1 } }!!
        openTab(home, R.id.tab_wishlist)
        val wishlist = screen(ReleaseCollectionFragment::class.java)
        assertNotNull(textsShowing(wishlist, "The Harbour Light"))
        // The row shows from the phone's store at once; the user waits for the screen's own fetch to end (the state its
        // progress bar shows), so the list that fetch stores can't bring back the row deleted meanwhile.
        val loading = ViewModelProvider(wishlist)[EditableReleaseCollectionViewModel::class.java].loadingState
        await { loading.value?.not()?.takeIf { it } }!!
        // In edit mode the row's delete button takes it off the list, here and on the server.
        wishlist.requireView().findViewById<CompoundButton>(R.id.checkbox_edit).performClick()
        deleteRow(wishlist, "The Harbour Light")
        assertNotNull(textsShowing(wishlist, activity.getString(R.string.tv_placeholder_wishlist_title)))
        assertNotNull(await { serverApi("releases/groups/wishlist/releases", "reader@example.com", "reader1").path("releases").takeIf { it.isEmpty } })
        // The page's own look-up of the wishlist sends nothing back (an answer that crossed the add would undo it):
        // the user's other devices get the add and the removal alone.
        assertEquals(2, serverApi("users/u1/changes").path("changes").count { it.path("body").path("release-group").path("name").asText() == "wishlist" })
    }

    @Test
    fun aFavouriteReleaseShowsInTheMyBooksFavouritesSection() {
        val home = home()
        val details = releaseDetails("Winter Roads")
        details.requireView().findViewById<View>(R.id.bt_action_favorite).performClick()
        assertNotNull(await { details.requireView().findViewById<View>(R.id.bt_action_favorite).takeIf { it.isActivated } })
        openTab(home, R.id.tab_my_books)
        tap(screen(MyBooksSectionedFragment::class.java), "Favourites")
        val favourites = screen(ReleaseCollectionFragment::class.java)
        val shown = textsShowing(favourites, "Winter Roads")
        assertTrue(shown!!.contains(activity.getString(R.string.tv_favorites_title)))
    }

    @Test
    fun aBookshelfIsCreatedFromAReleaseThenRenamedAndDeleted() {
        val home = home()
        val details = releaseDetails("Winter Roads")
        tap(details, activity.getString(R.string.tv_add_to_bookshelf))
        val dialog = screen(AddToBookshelfDialog::class.java)
        dialog.requireView().findViewById<View>(R.id.ib_new_bookshelf).performClick()
        dialog.requireView().findViewById<EditText>(R.id.et_name).setText("Road trips")
        dialog.requireView().findViewById<View>(R.id.bt_bookshelf_create).performClick()
        // Once the server holds the new bookshelf (the device then stores it under the server's id), a second release
        // goes onto the bookshelf the dialog now lists.
        val shelfId = await { serverApi("users/u1/releases/groups", "reader@example.com", "reader1").path("groups").firstOrNull { it.path("name").asText() == "Road trips" }?.path("id")?.asText() }
        activity.onBackPressedDispatcher.onBackPressed()
        val other = releaseDetails("The Harbour Light")
        tap(other, activity.getString(R.string.tv_add_to_bookshelf))
        tap(screen(AddToBookshelfDialog::class.java), "Road trips")
        // The user opens the shelf once the add has gone through (the server holds both books).
        await { serverApi("releases/groups/$shelfId/releases", "reader@example.com", "reader1").path("releases").takeIf { it.size() == 2 } }!!
        openTab(home, R.id.tab_my_books)
        tap(screen(MyBooksSectionedFragment::class.java), "Road trips")
        val shelf = screen(BookshelfFragment::class.java)
        assertTrue(textsShowing(shelf, "The Harbour Light")!!.contains("Winter Roads"))
        // Renamed in the bookshelf's edit mode; back in My Books the shelf has its new name.
        menuAction(shelf, R.id.menu_edit_bookshelf)
        shelf.requireView().findViewById<EditText>(R.id.et_bookshelf_name).setText("Long roads")
        menuAction(shelf, R.id.menu_done)
        assertNotNull(await { shelf.requireView().findViewById<TextView>(R.id.tv_bookshelf_title).takeIf { it.isShown && it.text.toString() == "Long roads" } })
        // The user goes back once the rename has gone through (My Books fetches the shelves again from the server).
        await { serverApi("releases/groups/$shelfId", "reader@example.com", "reader1").path("group").path("name").asText().takeIf { it == "Long roads" } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        tap(screen(MyBooksSectionedFragment::class.java), "Long roads")
        // Deleted after the confirmation; My Books has no bookshelf left.
        menuAction(screen(BookshelfFragment::class.java), R.id.menu_delete_bookshelf)
        tap(screen(ActionDialogFragment::class.java), activity.getString(R.string.bt_delete))
        val myBooks = screen(MyBooksSectionedFragment::class.java)
        assertNotNull(textsShowing(myBooks, activity.getString(R.string.tv_bookshelves_placeholder_title)))
    }

    @Test
    fun aReleaseGroupBannerOpensTheGroupWithItsReleases() {
        home()
        tap(screen(BrowseFragment::class.java), "Staff picks")
        val group = screen(ReleaseGroupFragment::class.java)
        val shown = textsShowing(group, "Letters from the Lighthouse")
        assertTrue(shown!!.containsAll(listOf("Staff picks", "Chosen by the team.", "The Harbour Light", "Winter Roads")))
    }

    @Test
    fun theMyBooksPurchasedSectionOpensTheStorePurchasesSortedWhereABookOpensItsPage() {
        // The listener's account is linked to the external store; for this run it has bought a third book there.
        server.grant("listener@example.com", "r2")
        try {
            val home = home("listener@example.com", "listener1")
            openTab(home, R.id.tab_my_books)
            tap(screen(MyBooksSectionedFragment::class.java), activity.getString(R.string.tab_my_books_title_purchased))
            // The books in the order bought; sorted by release date, the newest first.
            val store = screen(ElviTecFragment::class.java)
            val bought = textsShowing(store, "Letters from the Lighthouse")!!
            assertTrue(bought.indexOf("The Harbour Light") in 0 until bought.indexOf("Letters from the Lighthouse"))
            store.requireView().findViewById<View>(R.id.button).performClick()
            val sorts = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(sorts).onMenuItemClickListener.onMenuItemClick(sorts.menu.findItem(R.id.sort_release_date))
            assertNotNull(await { layOut(store.requireView()); texts(store.requireView()).takeIf { it.indexOf("Letters from the Lighthouse") < it.indexOf("The Harbour Light") } })
            tap(store, "Winter Roads")
            assertNotNull(textsShowing(screen(ReleaseDetailsFragment2::class.java), "Winter Roads"))
        } finally {
            server.withdraw("listener@example.com", "r2")
        }
    }

    @Test
    fun aReleaseTheUserRatedShowsInTheMyBooksReviewedSection() {
        // The listener's account holds The Harbour Light, so its page offers the rating.
        val home = home("listener@example.com", "listener1")
        val details = releaseDetails("The Harbour Light")
        (await { details.requireView().findViewById<RatingBar>(R.id.rating_bar).takeIf { it.isShown } }!!).getChildAt(4).performClick()
        details.requireView().findViewById<View>(R.id.bt_send_rating).performClick()
        val rating = screen(RatingFragment::class.java)
        press(rating.requireView().findViewById(R.id.bt_submit_review))
        // The user leaves the rating screen once the rating the screen sends is saved.
        val sending = ViewModelProvider(rating)[RatingViewModel::class.java].ratingState.get()!!
        await { sending.isCompleted.takeIf { it } }
        activity.onBackPressedDispatcher.onBackPressed()
        assertSectionLists(home, R.string.tab_my_books_title_reviewed, "The Harbour Light")
    }

    @Test
    fun aReleaseAddedToAnExistingBookshelfIsRemovedInItsEditMode() {
        // The listener made a bookshelf on another device, with one e-book on it.
        val shelfId = serverApi("releases/groups", "listener@example.com", "listener1", "POST", """{"name":"Evening","releases":[{"id":"r2"}]}""")
            .path("group").path("id").asText()
        val home = home("listener@example.com", "listener1")
        val details = releaseDetails("The Harbour Light")
        tap(details, activity.getString(R.string.tv_add_to_bookshelf))
        tap(screen(AddToBookshelfDialog::class.java), "Evening")
        await { serverApi("releases/groups/$shelfId/releases", "listener@example.com", "listener1").path("releases").takeIf { it.size() == 2 } }!!
        openTab(home, R.id.tab_my_books)
        tap(screen(MyBooksSectionedFragment::class.java), "Evening")
        val shelf = screen(BookshelfFragment::class.java)
        assertTrue(textsShowing(shelf, "The Harbour Light")!!.contains("Letters from the Lighthouse"))
        // Removed in the bookshelf's edit mode: gone from the shelf here (once the removal is stored, the user taps
        // done, which sends it) and on the server.
        menuAction(shelf, R.id.menu_edit_bookshelf)
        deleteRow(shelf, "The Harbour Light")
        assertNotNull(await { layOut(shelf.requireView()); texts(shelf.requireView()).takeIf { "Letters from the Lighthouse" in it && "The Harbour Light" !in it } })
        menuAction(shelf, R.id.menu_done)
        val onServer = await { serverApi("releases/groups/$shelfId/releases", "listener@example.com", "listener1").path("releases").takeIf { it.size() == 1 } }
        assertEquals("r2", onServer!!.path(0).path("id").asText())
    }

    @Test
    fun theWishlistTabsAvatarOpensSettingsAndBackLeadsToTheWishlistAgain() {
        val home = home()
        openTab(home, R.id.tab_wishlist)
        await { screen(ReleaseCollectionFragment::class.java).requireView().findViewById<View>(R.id.profile_avatar).takeIf { it.isShown } }!!.performClick()
        backArrow(screen(SettingsFragment::class.java), R.id.toolbar_settings).performClick()
        // The toolbar's back arrow leads back to the Wishlist, in the app (before, Settings stood in place of home and back closed the app).
        assertNotNull(textsShowing(screen(ReleaseCollectionFragment::class.java), activity.getString(R.string.tv_wish_list_title)))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun myBooksSectionsLeadBackToMyBooksByTheirToolbarsBackArrow() {
        openTab(home(), R.id.tab_my_books)
        // An editable list (Favourites) and a release group list (Reviewed), each opened from its My Books row:
        // the toolbar's back arrow, which its navigation click listener serves, leads back to My Books.
        listOf(
            Triple(R.string.tv_favorites_title, ReleaseCollectionFragment::class.java, R.id.toolbar),
            Triple(R.string.tab_my_books_title_reviewed, ReleaseGroupFragment::class.java, R.id.toolbar_release_group),
        ).forEach { (title, type, toolbarId) ->
            tap(screen(MyBooksSectionedFragment::class.java), activity.getString(title))
            backArrow(screen(type).also { textsShowing(it, activity.getString(title)) }, toolbarId).performClick()
            assertNotNull(textsShowing(screen(MyBooksSectionedFragment::class.java), activity.getString(R.string.tv_bookshelves_section_title)))
        }
    }

    @Test
    fun aBookshelfsBookFinishedOnAnotherDeviceSaysFinishedInItsRowAndItsBackArrowLeadsToMyBooks() {
        // The listener made a bookshelf on another device and finished The Harbour Light there.
        val shelfId = serverApi("releases/groups", "listener@example.com", "listener1", "POST", """{"name":"Night reads","releases":[{"id":"r2"},{"id":"r1"}]}""")
            .path("group").path("id").asText()
        serverApi("releases/groups/finished/releases", "listener@example.com", "listener1", "POST", """{"release_id":"r1"}""")
        try {
            val home = home("listener@example.com", "listener1")
            openTab(home, R.id.tab_my_books)
            tap(screen(MyBooksSectionedFragment::class.java), "Night reads")
            // The finished book's row on the bookshelf says "Finished", as the wishlist's rows do; the other one's doesn't.
            val shelf = screen(BookshelfFragment::class.java)
            val finished = activity.getString(R.string.tv_finished)
            assertNotNull(await { layOut(shelf.requireView()); texts(shelf.requireView()).takeIf { finished in it } })
            val list = shelf.requireView().findViewById<RecyclerView>(R.id.rv_bookshelf)
            fun row(title: String) = texts(generateSequence(viewWithText(list, title)!!) { it.parent as? View }.first { it.parent == list })
            assertTrue(finished in row("The Harbour Light"))
            assertFalse(finished in row("Letters from the Lighthouse"))
            // The toolbar's back arrow leads back to My Books.
            backArrow(shelf, R.id.toolbar).performClick()
            assertNotNull(textsShowing(screen(MyBooksSectionedFragment::class.java), "Night reads"))
        } finally {
            serverApi("releases/groups/finished/releases/r1", "listener@example.com", "listener1", "DELETE")
            serverApi("releases/groups/$shelfId", "listener@example.com", "listener1", "DELETE")
        }
    }
}
