package no.rensavo

import actor.ActorFragment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.actiondialog.ActionDialogFragment
import app.browse.BrowseFragment
import app.collection.editable.ReleaseCollectionFragment
import app.di3.AppComponent
import app.home.HomeFragment
import app.norlerel.NorleRelFragment
import app.presentation.userprofile.AddProfileFragment
import app.release.details.ReleaseDetailsFragment2
import app.search.SearchFragment
import app.settings2.SettingsFragment
import app.webview.WebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import manageprofiles.ManageProfilesFragment
import no.rensavo.presentation.RootActivity
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import releasegroup2.ReleaseGroupFragment
import ro.echo.R

/**
 * Error paths users meet, from the app's start: what the screens show when the server answers 404 or 403, or when the
 * connection is gone; and the home screen that opens anew on the tab that was shown, with that tab lit in the bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorJobsTest : StartedApp() {

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> screen(activity: RootActivity): T? =
        all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    /** The dialog shown under [tag], once it shows. */
    private fun dialog(activity: RootActivity, tag: String): ActionDialogFragment =
        await { screen<ActionDialogFragment>(activity)?.takeIf { it.tag == tag && it.dialog?.isShowing == true } }!!

    /** A tap on a row's text reaches the row. */
    private fun click(v: View) {
        var r = v
        while (!r.isClickable) r = r.parent as View
        r.performClick()
    }

    private fun shows(dialog: ActionDialogFragment, text: String) = withText(dialog.requireDialog().window!!.decorView, text) != null

    /** Signs in to the server as another device of the account and adds profiles there. */
    private fun addProfilesElsewhere(email: String, password: String, vararg names: String) {
        val http = OkHttpClient()
        val form = FormBody.Builder().add("grant_type", "password").add("client_id", "echo-android")
            .add("client_secret", "echo-android-local").add("username", email).add("password", password).build()
        val token = http.newCall(Request.Builder().url(server.authUrl() + "token").post(form).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
        for (name in names) {
            val body = JSONObject().put("username", name).toString().toRequestBody("application/json".toMediaType())
            http.newCall(Request.Builder().url(server.apiUrl() + "users").header("Authorization", "Bearer $token").post(body).build())
                .execute().use { assertEquals(201, it.code) }
        }
    }


    @Test
    fun aPushAboutAReleaseTheServerDoesNotHaveOpensItsPageWithTheNotFoundDialog() {
        // GET releases/r-withdrawn answers 404: the page says the book can't be found; none is stored, so it names "this book".
        pushOpensPageWithNotFound<ReleaseDetailsFragment2>(JSONObject().put("release_id", "r-withdrawn"), "This book could not be found in Echo.")
    }

    /** A push about [data] opens the page [T] with the not-found dialog saying [message]; its OK closes the page: the user is back on the home tab. */
    private inline fun <reified T : Fragment> pushOpensPageWithNotFound(data: JSONObject, message: String) {
        val activity = openFromPush(data)
        await { screen<T>(activity) }!!
        val notFound = dialog(activity, "entity_not_found_error_dialog")
        assertTrue(shows(notFound, message))
        notFound.requireView().findViewById<View>(R.id.bt_positive).performClick()
        assertTrue(await { (screen<T>(activity) == null && screen<BrowseFragment>(activity) != null).takeIf { it } } == true)
    }

    @Test
    fun aPushAboutAListTheServerDoesNotHaveOpensTheListWithTheNotFoundDialog() {
        // GET releases/groups/g-retired answers 404: the list screen posts the group's title event.
        pushOpensPageWithNotFound<ReleaseGroupFragment>(JSONObject().put("release_group_id", "g-retired"), "This list could not be found in Echo.")
    }

    @Test
    fun addingAProfileOnceTheAccountIsFullShowsTheLimitMessage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = launch().get()
        signIn(activity, "listener@example.com", "listener1")
        await { screen<BrowseFragment>(activity) }!!.requireView().findViewById<View>(R.id.profile_avatar).performClick()
        await { screen<SettingsFragment>(activity)?.view?.findViewById<View>(R.id.bt_manage_user_profiles)?.takeIf { it.isShown } }!!.performClick()
        val list = await { screen<ManageProfilesFragment>(activity) }!!.requireView().findViewById<RecyclerView>(R.id.rv_profiles)
        // The account has one user of four, so the list offers to add one.
        await { list.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
        val add = await { screen<AddProfileFragment>(activity) }!!
        // The user waits for the avatars: the first one shown is the one picked (the save reads the picked avatar).
        await { add.binding.rvAvatars.adapter?.itemCount?.takeIf { it > 0 } }!!
        // Meanwhile another device of the account adds three profiles: the server's limit is reached.
        addProfilesElsewhere("listener@example.com", "listener1", "Ann", "Ben", "Cai")
        add.requireView().findViewById<EditText>(R.id.et_username).setText("Kid")
        add.requireView().findViewById<View>(R.id.bt_add_profile).performClick()
        // POST users answers 403: the screen stays and says the account has its most profiles.
        assertTrue(await { withText(activity.window.decorView, app.getString(R.string.msg_error_profile_max_user_count)) } != null)
        assertEquals(add, screen<AddProfileFragment>(activity))
    }

    @Test
    fun afterAProfileSwitchTheHomeThatOpensAnewOnTheWishlistTabHighlightsWishlist() {
        addProfilesElsewhere("reader@example.com", "reader1", "Kid")
        val app = RuntimeEnvironment.getApplication() as BeatApplication
        val controller = launch()
        val home = signIn(controller.get())
        // Settings from the profile avatar: the user switches to the other profile there, then goes back.
        await { screen<BrowseFragment>(controller.get()) }!!.requireView().findViewById<View>(R.id.profile_avatar).performClick()
        val settings = await { screen<SettingsFragment>(controller.get()) }!!
        click(await { layOut(settings.requireView()); withText(settings.requireView(), "Kid") }!!)
        val component = app.generatedComponent() as AppComponent
        await { component.remoteDataApi().settings?.userId?.takeIf { it != "u1" } }!!
        // The screen takes in the switched profiles (its list binds them after a diff) before the user leaves it.
        var shown = emptyList<String>()
        var still = 0
        await { texts(settings.requireView()).let { now -> if (now == shown) still++ else { shown = now; still = 0 } }; (still >= 25).takeIf { it } }
        controller.get().onBackPressedDispatcher.onBackPressed()
        await { screen<BrowseFragment>(controller.get()) }!!
        home.requireView().findViewById<View>(R.id.tab_wishlist).performClick()
        await { screen<ReleaseCollectionFragment>(controller.get()) }!!
        // The phone is turned: for the new profile home opens anew, on the tab that was shown.
        controller.recreate()
        val again = await { screen<HomeFragment>(controller.get())?.takeIf { it.arguments?.getString("home_initial_container") == "Wishlist" && screen<ReleaseCollectionFragment>(controller.get()) != null } }!!
        val bar = again.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(R.id.tab_wishlist, await { bar.selectedItemId.takeIf { it == R.id.tab_wishlist } } ?: bar.selectedItemId)
    }

    @Test
    fun aBookLinkOnAnInAppPageToAnIsbnTheServerDoesNotHaveShowsTheNotFoundDialog() {
        val app = RuntimeEnvironment.getApplication()
        val activity = launch().get()
        signIn(activity)
        val browse = await { screen<BrowseFragment>(activity) }!!
        await { layOut(browse.requireView()); withText(browse.requireView(), "Reading guides") }!!.let(::click)
        val guides = await { screen<NorleRelFragment>(activity) }!!
        await { layOut(guides.requireView()); withText(guides.requireView(), "Where to start") }!!.let(::click)
        val page = await { screen<WebViewFragment>(activity) }!!
        val web = page.requireView().findViewById<WebView>(R.id.web_view)
        // A tap on a link to a book the catalogue doesn't hold: GET releases/<isbn>?ns=isbn answers 404.
        val link = server.apiUrl().replace("/api/", "/book/a-lost-book/9789999999999")
        assertTrue(tapLink(web, link))
        val notFound = dialog(activity, "migration_warning_dialog")
        assertTrue(shows(notFound, app.getString(R.string.msg_error_external_entity_not_found)))
        // The page stays.
        assertEquals(page, screen<WebViewFragment>(activity))
    }

    @Test
    fun theHomeOpenedWithNoConnectionShowsTheConnectionErrorAndLoadsWhenOpenedAgainOnline() {
        val activity = launch().get()
        // The phone has no connection to the API as the user signs in (the sign-in service answers).
        server.apiReachable(false)
        try {
            val home = signIn(activity)
            val browse = await { screen<BrowseFragment>(activity) }!!.requireView()
            // GET layouts/home fails: the home says why it stays empty.
            assertTrue(await { withText(activity.window.decorView, activity.getString(R.string.msg_error_connection)) } != null)
            assertEquals(0, browse.findViewById<RecyclerView>(R.id.rv_browse).adapter!!.itemCount)
            // The connection is back; the user goes to Search and back to Browse, which fetches the home again.
            server.apiReachable(true)
            home.requireView().findViewById<View>(R.id.tab_search).performClick()
            await { screen<SearchFragment>(activity) }!!
            home.requireView().findViewById<View>(R.id.tab_browse).performClick()
            assertTrue(await { screen<BrowseFragment>(activity)?.requireView()?.let { layOut(it); withText(it, "Reading guides") } } != null)
        } finally {
            server.apiReachable(true)
        }
    }

    @Test
    fun aPushAboutAnAuthorTheServerDoesNotHaveOpensTheAuthorPageWithTheNotFoundDialog() {
        // GET artists/a-gone answers 404: none is stored, so the dialog names "this author".
        pushOpensPageWithNotFound<ActorFragment>(JSONObject().put("artist_id", "a-gone"), "This author could not be found in Echo.")
    }
}
