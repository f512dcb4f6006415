package no.rensavo

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.actiondialog.ActionDialogFragment
import app.browse.BrowseFragment
import app.home.HomeFragment
import app.norlerel.NorleRelFragment
import app.ratings.RatingListFragment
import app.release.details.ReleaseDetailsContainerFragment2
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.sharing.share.ShareReleaseDialog
import app.ui.base2.RatingFragment
import app.webview.WebViewFragment
import com.whinc.widget.ratingbar.RatingBar
import login.LoginFragment
import manageprofiles.ManageProfilesFragment
import mybooks.MyBooksSectionedFragment
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.ProgressButton
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import purchase.ReleasePurchaseDialogFragment
import ro.echo.R
import app.editable.adapters.SeriesDetailsFragment
import app.releases.PaginatedReleasesFragment
import bookmarks.BookmarksFragment

/** Jobs J23 (rating), J28 (purchase), J30 (share), J31 (web page), J32 (push click), J33 (analytics), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest : StartedApp() {

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The resumed fragment of type [T] anywhere under the activity, once it has a view. */
    private inline fun <reified T : Fragment> screen(activity: RootActivity): T? =
        all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun click(v: View) {
        var r = v
        while (!r.isClickable) r = r.parent as View
        r.performClick()
    }

    /** Opens a release's details from its row in the Browse tab, as a user does. */
    private fun openDetails(activity: RootActivity, title: String): ReleaseDetailsFragment2 {
        val browse = await { screen<BrowseFragment>(activity) }!!
        click(await { layOut(browse.requireView()); withText(browse.requireView(), title) }!!)
        return await { screen<ReleaseDetailsFragment2>(activity) }!!
    }

    private fun shown(page: Fragment, id: Int): View = await { page.requireView().findViewById<View>(id).takeIf { it.isShown } }!!

    @Test
    fun ratingAReleaseFromItsDetailsShowsTheRatingThereAndAmongItsReviews() {
        val activity = startApp()
        // The listener's account holds "The Harbour Light", so its page offers the rating.
        signIn(activity, "listener@example.com", "listener1")
        val details = openDetails(activity, "The Harbour Light")
        val stars = shown(details, R.id.rating_bar) as RatingBar
        stars.getChildAt(3).performClick()
        details.requireView().findViewById<View>(R.id.bt_send_rating).performClick()
        val rating = await { screen<RatingFragment>(activity) }!!
        rating.requireView().findViewById<EditText>(R.id.et_rating_note).setText("A quiet, good mystery.")
        val submit = rating.requireView().findViewById<ProgressButton>(R.id.bt_submit_review)
        press(submit)
        // The screen stays while the rating is sent; then the user goes back to the page by its toolbar's back arrow.
        var sending = false
        await { sending = sending || submit.loadingState; (sending && !submit.loadingState).takeIf { it } }
        backArrow(rating, R.id.toolbar_rating).performClick()
        val again = await { screen<ReleaseDetailsFragment2>(activity) }!!
        // The page shows the user's own rating with the note in place of the rating bar.
        shown(again, R.id.rating_view_user)
        assertEquals("A quiet, good mystery.", again.requireView().findViewById<TextView>(R.id.tv_rating_note).text.toString())
        // Opened anew, the page finds the release has reviews: its rating opens them, the new one among them.
        activity.onBackPressedDispatcher.onBackPressed()
        val later = openDetails(activity, "The Harbour Light")
        await { later.requireView().findViewById<View>(R.id.rating_view).takeIf { it.hasOnClickListeners() } }!!.performClick()
        val reviews = await { screen<RatingListFragment>(activity) }!!
        assertTrue(await { layOut(reviews.requireView()); withText(reviews.requireView(), "A quiet, good mystery.") } != null)
        // Only the user's own rating, which opens it for editing, shows the arrow; the reviews in the list open nothing.
        val review = await { layOut(reviews.requireView()); reviews.requireView().findViewById<RecyclerView>(R.id.rv_ratings).getChildAt(0) }!!
        assertTrue(!review.findViewById<View>(R.id.iv_open_details).isShown && reviews.requireView().findViewById<View>(R.id.current_user_rating).findViewById<View>(R.id.iv_open_details).isShown)
    }

    @Test
    fun sharingAReleaseByCopyingPutsItsTextOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val activity = startApp()
        signIn(activity)
        val details = openDetails(activity, "Winter Roads").requireView()
        // The user shares once the page names the author: the text takes the credits that the page's fetch stores.
        await { details.findViewById<TextView>(R.id.tv_release_actors).text.toString().takeIf { it == "Mira Sol" } }!!
        val container = await { screen<ReleaseDetailsContainerFragment2>(activity) }!!
        shown(container, R.id.bt_share).performClick()
        val sheet = await { screen<ShareReleaseDialog>(activity) }!!
        val copy = await { layOut(sheet.requireView()); withText(sheet.requireView(), app.getString(R.string.share_target_copy)) }!!
        copy.performClick()
        val clip = await { app.getSystemService(ClipboardManager::class.java).primaryClip }!!
        assertTrue(clip.getItemAt(0).text.toString().contains("\"Winter Roads\" by Mira Sol"))
        // The sheet closes once the text is copied.
        assertTrue(await { (sheet.dialog?.isShowing != true).takeIf { it } } == true)
    }

    @Test
    fun aPushClickWithAReleaseIdOpensTheAppOnThatReleasesPage() {
        val activity = openFromPush(JSONObject().put("release_id", "r3"))
        // The app opens on its home screen and, on top of it, that release's page.
        val details = await { screen<ReleaseDetailsFragment2>(activity) }!!
        assertEquals("Winter Roads", await { details.requireView().findViewById<TextView>(R.id.tv_release_title).text.toString().takeIf { it.isNotEmpty() } })
    }

    /** A link to a release that opens the app (the intent's data, RootViewModel's deep-link handling) lands on its page. */
    @Test
    fun aLinkToAReleaseOpensTheAppOnThatReleasesPage() {
        signInAndLeave()
        val link = Intent(RuntimeEnvironment.getApplication(), RootActivity::class.java).setData(Uri.parse("https://localhost/release/r3"))
        val activity = launch(link).get()
        val details = await { screen<ReleaseDetailsFragment2>(activity) }!!
        assertEquals("Winter Roads", await { details.requireView().findViewById<TextView>(R.id.tv_release_title).text.toString().takeIf { it.isNotEmpty() } })
    }

    /** A release's page opened from a link and closed again: turning the phone leaves the user on the home screen, the link is not followed again. */
    @Test
    fun aLinkIsNotFollowedAgainWhenThePhoneIsTurned() {
        signInAndLeave()
        val link = Intent(RuntimeEnvironment.getApplication(), RootActivity::class.java).setData(Uri.parse("https://localhost/release/r3"))
        val controller = launch(link)
        val details = await { screen<ReleaseDetailsFragment2>(controller.get()) }!!
        await { details.requireView().findViewById<TextView>(R.id.tv_release_title).text.toString().takeIf { it.isNotEmpty() } }!!
        controller.get().onBackPressedDispatcher.onBackPressed()
        await { screen<BrowseFragment>(controller.get()) }!!
        controller.recreate()
        assertNull(await(10_000) { screen<ReleaseDetailsFragment2>(controller.get()) })
        assertTrue(screen<BrowseFragment>(controller.get()) != null)
    }

    /** J32: a push that names no release, artist or list (a plain message) still opens the app, on its home screen. */
    @Test
    fun aPushClickWithoutAnItemOpensTheAppOnItsHomeScreen() {
        val activity = openFromPush(JSONObject().put("campaign", "spring"))
        assertTrue(await { screen<BrowseFragment>(activity) } != null)
        assertTrue(screen<ReleaseDetailsFragment2>(activity) == null)
    }

    @Test
    fun buyingAReleaseWithCreditsAsksTheServerAndShowsItsAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val activity = startApp()
        val home = signIn(activity)
        // My Books shows the reader's balance from the server: no credits.
        home.requireView().findViewById<View>(R.id.tab_my_books).performClick()
        assertEquals("0", await { activity.findViewById<TextView>(R.id.tv_credits)?.takeIf { it.isShown }?.text?.toString() })
        home.requireView().findViewById<View>(R.id.tab_browse).performClick()
        val details = openDetails(activity, "Winter Roads")
        val buy = shown(details, R.id.tv_purchase) as TextView
        buy.performClick()
        val dialog = await { screen<ReleasePurchaseDialogFragment>(activity) }!!
        press(dialog.requireView().findViewById(R.id.bt_release_purchase))
        // The reader has no credits on the server: the charge is refused.
        val refusal = await { screen<ActionDialogFragment>(activity)?.takeIf { it.tag == "insufficient_funds_dialog" } }!!
        assertTrue(withText(refusal.requireDialog().window!!.decorView, app.getString(R.string.tv_release_purchase_insufficient_funds)) != null)
    }

    @Test
    fun buyingAReleaseWithEnoughCreditsTakesItsPriceFromTheBalanceAndAddsItToThePurchases() {
        val app = RuntimeEnvironment.getApplication()
        val activity = startApp()
        // The listener has 10 credits on the server and owns the e-book of "Winter Roads", not its audiobook (5 credits).
        val home = signIn(activity, "listener@example.com", "listener1")
        home.requireView().findViewById<View>(R.id.tab_my_books).performClick()
        val myBooks = { screen<MyBooksSectionedFragment>(activity)?.requireView()?.also(::layOut) }
        val credits = { myBooks()?.findViewById<TextView>(R.id.tv_credits)?.takeIf { it.isShown }?.text?.toString() }
        val purchased = { myBooks()?.let(::texts)?.let { it.getOrNull(it.indexOf(app.getString(R.string.tab_my_books_title_purchased)) + 1) } }
        assertEquals("2", await { purchased()?.takeIf { it == "2" && credits() == "10" } })
        home.requireView().findViewById<View>(R.id.tab_browse).performClick()
        val details = openDetails(activity, "Winter Roads")
        shown(details, R.id.tv_purchase).performClick()
        val dialog = await { screen<ReleasePurchaseDialogFragment>(activity) }!!
        press(dialog.requireView().findViewById(R.id.bt_release_purchase))
        // The server takes the price: the sheet says so, and closes by itself a moment later.
        val message = dialog.requireView().findViewById<TextView>(R.id.tv_release_purchase_message)
        assertEquals(app.getString(R.string.tv_release_purchase_success), await { message.takeIf { it.isShown }?.text?.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(await { dialog.isAdded.not().takeIf { it } } == true)
        // The page under it offers the book to listen to in full, with no Buy.
        shown(details, R.id.bt_play_release)
        assertTrue(!details.requireView().findViewById<View>(R.id.tv_purchase).isShown)
        // My Books shows the balance fetched after the purchase and one more purchased release.
        activity.onBackPressedDispatcher.onBackPressed()
        home.requireView().findViewById<View>(R.id.tab_my_books).performClick()
        assertEquals("5", await { credits()?.takeIf { it == "5" } })
        assertEquals("3", await { purchased()?.takeIf { it == "3" } })
    }

    @Test
    fun aUrlBannerOpensItsPageInsideTheAppAndABookLinkThereOpensTheRelease() {
        val activity = startApp()
        signIn(activity)
        val browse = await { screen<BrowseFragment>(activity) }!!
        click(await { layOut(browse.requireView()); withText(browse.requireView(), "Reading guides") }!!)
        val guides = await { screen<NorleRelFragment>(activity) }!!
        click(await { layOut(guides.requireView()); withText(guides.requireView(), "Where to start") }!!)
        val page = await { screen<WebViewFragment>(activity) }!!
        val web = page.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(server.apiUrl().replace("/api/", "/pages/harbour-tales"), shadowOf(web).lastLoadedUrl)
        // A tap on the page's book link: the web view asks its client first.
        val link = server.apiUrl().replace("/api/", "/book/the-harbour-light/9780000000011")
        val tap = tapLink(web, link)
        assertTrue(tap)
        val details = await { screen<ReleaseDetailsFragment2>(activity) }!!
        assertEquals("The Harbour Light", await { details.requireView().findViewById<TextView>(R.id.tv_release_title).text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun sharingAReleaseToInstagramHandsItsStoryScreenTheStickerAndBackground() {
        // Instagram is on the phone, with the screen that takes a story.
        val story = ComponentName("com.instagram.android", "com.instagram.android.StoryShareActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(story)
            addIntentFilterForActivity(story, IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        }
        val activity = startApp()
        signIn(activity)
        openDetails(activity, "Winter Roads")
        shown(await { screen<ReleaseDetailsContainerFragment2>(activity) }!!, R.id.bt_share).performClick()
        val sheet = await { screen<ShareReleaseDialog>(activity) }!!
        click(await { layOut(sheet.requireView()); withText(sheet.requireView(), activity.getString(R.string.share_target_instagram)) }!!)
        // The app draws the sticker from the cover and hands both images to Instagram's story screen; the sheet closes.
        val sent = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(listOf("com.instagram.share.ADD_TO_STORY", "com.instagram.android"), listOf(sent.action, sent.`package`))
        assertTrue(sent.data != null && sent.getParcelableExtra("interactive_asset_uri", Uri::class.java) != null)
        assertTrue(await { (sheet.dialog?.isShowing != true).takeIf { it } } == true)
    }

    /**
     * J33: with analytics switched on (the configuration read at start says so and its initializer runs), a favourite
     * added on a release's page reaches Amplitude (the stand-in logs each event) for the signed-in user, with the
     * release's ISBN, which the events ask of the stored release with its external ids.
     */
    @Test
    fun aFavouriteAddedWithAnalyticsOnIsLoggedForTheUserWithTheReleasesIsbn() {
        analyticsOn()
        val activity = startApp()
        signIn(activity)
        // The page shows its buttons once it has the stored release, which the event is built from.
        shown(openDetails(activity, "The Harbour Light"), R.id.bt_action_favorite).performClick()
        val event = logged("favourite")
        assertEquals("u1", event?.getString("user_id"))
        val properties = event!!.getJSONObject("event_properties")
        assertEquals(listOf("r1", "The Harbour Light", "9780000000011"), listOf("release_id", "release_title", "isbn").map { properties.optString(it) })
    }

    /**
     * J24: the end-of-book screen's "You may also like" row lists the book's related releases (its series', its
     * narrator's). The recommendations the screen fetches beside them are kept for the user and don't take the row's
     * place, also when they come last (held here until the row shows the related books, as a slower line would).
     */
    /**
     * Signed in, the user marks The Harbour Light finished on its page: gives the end-of-book screen that opens and its
     * "You may also like" row.
     */
    private fun endOfBook(): Pair<ReleaseFinishFragment, RecyclerView> {
        val activity = startApp()
        signIn(activity)
        shown(openDetails(activity, "The Harbour Light"), R.id.bt_action_finish).performClick()
        val finish = await { screen<ReleaseFinishFragment>(activity) }!!
        return finish to finish.requireView().findViewById(R.id.rv_related_releases)
    }

    @Test
    fun theEndOfBookScreenListsTheBooksRelatedReleasesUnderYouMayAlsoLike() {
        server.hold("/recommended/releases", true)
        try {
            val (finish, row) = endOfBook()
            // The related books: book 2 of its series and the audiobook its narrator reads.
            await { layOut(row); texts(row).takeIf { it.containsAll(listOf("Letters from the Lighthouse", "Winter Roads")) } }!!
            server.hold("/recommended/releases", false)
            await { finish.viewModel.isLoadingTracks.value?.not()?.takeIf { it } }!!
            // The recommendations (a shared genre: the e-book of Winter Roads too) don't reach the row.
            assertNull(await(3_000) { layOut(row); row.adapter!!.itemCount.takeIf { it != 2 } })
            assertEquals(listOf("Letters from the Lighthouse", "Winter Roads"), texts(row).filter { it == "Letters from the Lighthouse" || it == "Winter Roads" })
        } finally {
            server.hold("/recommended/releases", false)
        }
    }

    /**
     * J32 with analytics on (J33): a push about a list is logged as opened with the list's id and its type as the app's
     * relation-type mapper names it ("release-group", as the API's links name a list).
     */
    @Test
    fun aPushAboutAListWithAnalyticsOnIsLoggedWithTheListsIdAndType() {
        analyticsOn()
        openFromPush(JSONObject().put("release_group_id", "g1"))
        val event = logged("open_push_notification")!!
        val properties = event.getJSONObject("event_properties")
        assertEquals(listOf("g1", "release-group"), listOf("linked_item_id", "linked_item_type").map { properties.optString(it) })
    }

    /**
     * J24, J33: with analytics on, a book opened from the end-of-book screen's "You may also like" row is logged for
     * the user with the release and its place in the row (the first commit's setCustomDimension event) as it opens.
     */
    @Test
    fun aBookOpenedFromTheEndOfBookScreenIsLoggedWithItsPlaceInItsRow() {
        analyticsOn()
        val (_, row) = endOfBook()
        // The second of the related books: the audiobook of Winter Roads.
        click(await { layOut(row); withText(row, "Winter Roads") }!!)
        val event = logged("open_recommended_release_from_end_of_release_screen")
        assertEquals("u1", event?.getString("user_id"))
        val properties = event!!.getJSONObject("event_properties")
        assertEquals(listOf("r3", "Winter Roads", "1"), listOf("release_id", "release_title", "index_in_collection").map { properties.optString(it) })
    }

    @Test
    fun theBookmarksSeriesAndSeeAllScreensShowABackArrowThatLeadsBack() {
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        val page = openDetails(activity, "The Harbour Light")
        // Bookmarks (J13): its arrow leads back to the release's page.
        shown(page, R.id.layout_bookmarks).performClick()
        backArrow(await { screen<BookmarksFragment>(activity) }!!, R.id.toolbar_bookmarks).performClick()
        // The series' page (J26) and its "See all" list (J8): each arrow leads one screen back.
        val again = await { screen<ReleaseDetailsFragment2>(activity)?.takeIf { screen<BookmarksFragment>(activity) == null } }!!
        await { layOut(again.requireView()); again.requireView().findViewById<View>(R.id.bt_see_all_series)?.takeIf { it.isShown } }!!.performClick()
        val series = await { screen<SeriesDetailsFragment>(activity) }!!
        await { layOut(series.requireView()); series.requireView().findViewById<View>(R.id.bt_see_all)?.takeIf { it.isShown } }!!.performClick()
        backArrow(await { screen<PaginatedReleasesFragment>(activity) }!!, R.id.toolbar).performClick()
        val seriesAgain = await { screen<SeriesDetailsFragment>(activity)?.takeIf { screen<PaginatedReleasesFragment>(activity) == null } }!!
        backArrow(seriesAgain, R.id.toolbar_series).performClick()
        val last = await { screen<ReleaseDetailsFragment2>(activity)?.takeIf { screen<SeriesDetailsFragment>(activity) == null } }!!
        assertTrue(await { layOut(last.requireView()); withText(last.requireView(), "The Harbour Light") } != null)
    }

    /**
     * J24: Winter Roads, a book in no series, marked finished: its end-of-book screen lists the author's books and
     * shows no series section (no empty title, no "See all" that leads nowhere), as the first commit's binder hides it.
     */
    @Test
    fun theEndOfBookScreenOfABookInNoSeriesShowsNoSeriesSection() {
        val activity = startApp()
        signIn(activity)
        shown(openDetails(activity, "Winter Roads"), R.id.bt_action_finish).performClick()
        val end = await { screen<ReleaseFinishFragment>(activity) }!!.requireView()
        // The screen has loaded: the author's books, among them her Letters from the Lighthouse.
        await { layOut(end); withText(end.findViewById(R.id.rv_author_releases), "Letters from the Lighthouse") }!!
        assertEquals(listOf(false, false), listOf(R.id.tv_series_releases_section_title, R.id.bt_series_releases_section_action).map { end.findViewById<View>(it).isShown })
    }
}
