package no.rensavo

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.actiondialog.ActionDialogFragment
import app.browse.BrowseFragment
import app.editable.adapters.SeriesDetailsFragment
import app.home.HomeFragment
import mybooks.MyBooksSectionedFragment
import account.verification.AccountLinkingFragment
import com.google.android.material.textfield.TextInputLayout
import elvitec.ElviTecFragment
import app.model.DownloadStatus
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.presentation.userprofile.AddProfileFragment
import app.profile.edit.EditProfileFragment
import app.settings2.SettingsFragment
import login.LoginFragment
import manageprofiles.ManageProfilesFragment
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.DownloadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowNetworkInfo
import ro.echo.R
import java.io.File
import java.time.Duration
import app.search.SearchFragment

/**
 * The account jobs from the app's start: settings (reached from the Browse tab's profile avatar and My Books),
 * sign-out, a wrong password, profiles, a user change on a shared device (J3), the session kept on
 * reopening and ended by a refused token refresh (J1).
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : StartedApp() {
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The resumed fragment of type [T] anywhere under the activity, once it has a view. */
    private inline fun <reified T : Fragment> screen(activity: RootActivity): T? =
        all(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun openSettings(activity: RootActivity): SettingsFragment {
        await { screen<BrowseFragment>(activity) }!!.requireView().findViewById<View>(R.id.profile_avatar).performClick()
        return await { screen<SettingsFragment>(activity) }!!
    }

    @Test
    fun settingsOpenFromTheProfileAvatarAndAChangedSettingPersists() {
        val activity = startApp()
        signIn(activity)
        val settings = openSettings(activity)
        val offline = settings.requireView().findViewById<CompoundButton>(R.id.switch_offline_mode)
        assertTrue(!offline.isChecked)
        offline.performClick()
        // The screen's model stores the tap on IO and goes with the screen: back comes once the stored value is read back.
        await { settings.viewModel.isSyncEnabled.value?.takeIf { it } }!!
        // Back and in again, from My Books' settings button: the new screen reads the stored value.
        activity.onBackPressedDispatcher.onBackPressed()
        await { screen<HomeFragment>(activity) }!!.requireView().findViewById<View>(R.id.tab_my_books).performClick()
        await { screen<MyBooksSectionedFragment>(activity) }!!.requireView().findViewById<View>(R.id.bt_settings).performClick()
        val again = await { screen<SettingsFragment>(activity) }!!
        assertTrue(again !== settings)
        assertTrue(await { again.requireView().findViewById<CompoundButton>(R.id.switch_offline_mode).isChecked.takeIf { it } } == true)
    }

    @Test
    fun settingsOffersTheAddProfileRowWhileTheAccountHasRoom() {
        val activity = startApp()
        signIn(activity)
        val list = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.rv_user_profiles)
        // The account's one user, then the add row, which opens the add-profile screen.
        val addRow = await(10_000) { list.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals(2, list.adapter!!.itemCount)
        addRow!!.performClick()
        await { screen<AddProfileFragment>(activity) }!!
    }

    @Test
    fun signingOutFromSettingsGoesBackToSignInWhereAnotherUserSignsIn() {
        val activity = startApp()
        signIn(activity)
        openSettings(activity).requireView().findViewById<View>(R.id.bt_logout).performClick()
        // The app asks first; yes signs out and puts sign-in at the root.
        val confirm = await { screen<ActionDialogFragment>(activity) }!!
        confirm.requireView().findViewById<View>(R.id.bt_positive).performClick()
        assertTrue(await { rootScreen(activity) as? LoginFragment } != null)
        // Another user of the device signs in: the profiles offered are those of the new account.
        submitSignIn(activity, "listener@example.com", "listener1")
        assertEquals(listOf("listener@example.com"), await { profiles(activity)?.let(::names)?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aWrongPasswordShowsTheInvalidCredentialsDialog() {
        val activity = startApp()
        submitSignIn(activity, "reader@example.com", "wrong1")
        val dialog = await { screen<ActionDialogFragment>(activity) }!!
        assertEquals(activity.getString(R.string.tv_invalid_credentials_title),
            dialog.requireView().findViewById<TextView>(R.id.tv_action_dialog_title).text.toString())
        assertTrue(rootScreen(activity) is LoginFragment)
    }

    /** Types the credentials on the sign-in screen and taps the sign-in button. */
    private fun submitSignIn(activity: RootActivity, email: String, password: String) {
        val login = rootScreen(activity) as LoginFragment
        login.requireView().findViewById<EditText>(R.id.et_email).setText(email)
        login.requireView().findViewById<EditText>(R.id.et_password).setText(password)
        press(login.requireView().findViewById(R.id.bt_login))
    }

    private fun profiles(activity: RootActivity): RecyclerView? =
        screen<ManageProfilesFragment>(activity)?.view?.findViewById(R.id.rv_profiles)

    private fun names(list: RecyclerView): List<String> = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_username)?.text?.toString() }

    @Test
    fun signingInAsksForTheProfileAndPickingItOpensHome() {
        val activity = startApp()
        submitSignIn(activity, "reader@example.com", "reader1")
        val selector = await { screen<ManageProfilesFragment>(activity) }!!
        val list = selector.requireView().findViewById<RecyclerView>(R.id.rv_profiles)
        assertEquals(listOf("reader@example.com"), await { names(list).takeIf { it.isNotEmpty() } })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(await { rootScreen(activity) as? HomeFragment } != null)
    }

    @Test
    fun theProfileSelectorsEditToggleOffersDoneAndTheManageTitleWhileEditing() {
        val activity = startApp()
        submitSignIn(activity, "reader@example.com", "reader1")
        val selector = await { screen<ManageProfilesFragment>(activity) }!!.requireView()
        val edit = selector.findViewById<CompoundButton>(R.id.cb_edit)
        val toolbar = selector.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals(listOf("Edit", "Who is listening?"), listOf(edit.text.toString(), toolbar.title.toString()))
        edit.performClick()
        assertEquals(listOf("Done", "Manage profiles"), await { listOf(edit.text.toString(), toolbar.title.toString()).takeIf { it[0] == "Done" } })
        edit.performClick()
        assertEquals(listOf("Edit", "Who is listening?"), await { listOf(edit.text.toString(), toolbar.title.toString()).takeIf { it[0] == "Edit" } })
    }

    @Test
    fun backOnTheSignInSelectorClosesTheAppThereAndThen() {
        val activity = startApp()
        submitSignIn(activity, "reader@example.com", "reader1")
        await { screen<ManageProfilesFragment>(activity) }!!
        // The selector stands at the root level: its back is not held for the home that a pick opens later.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(await { activity.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun aProfileAddedFromSettingsIsListedRenamedAndDeleted() {
        val activity = startApp()
        signIn(activity)
        val manageButton = openSettings(activity).requireView().findViewById<View>(R.id.bt_manage_user_profiles)
        await { manageButton.takeIf { it.isShown } }!!.performClick()
        val manage = await { screen<ManageProfilesFragment>(activity) }!!
        val list = manage.requireView().findViewById<RecyclerView>(R.id.rv_profiles)
        // The account's one user, then the add row.
        await { list.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
        val add = await { screen<AddProfileFragment>(activity) }!!
        // The form shows once the avatars have loaded and the first one is picked (the new profile's avatar).
        val addButton = await { add.requireView().findViewById<View>(R.id.bt_add_profile).takeIf { it.isShown } }!!
        add.requireView().findViewById<EditText>(R.id.et_username).setText("Kid")
        addButton.performClick()
        // Back on the profiles screen, whose view is made anew: the new profile from the server.
        val shown = await { profiles(activity)?.let(::names)?.takeIf { "Kid" in it } }
        assertEquals(listOf("reader@example.com", "Kid"), shown)
        // In settings the profiles screen edits: a tap on the new profile opens it to rename it...
        await { profiles(activity)?.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
        val edit = await { screen<EditProfileFragment>(activity)?.view?.takeIf { it.findViewById<EditText>(R.id.et_username).text.toString() == "Kid" } }!!
        edit.findViewById<EditText>(R.id.et_username).setText("Kiddo")
        edit.findViewById<View>(R.id.bt_edit_profile).performClick()
        assertEquals(listOf("reader@example.com", "Kiddo"), await { profiles(activity)?.let(::names)?.takeIf { "Kiddo" in it } })
        // ...and delete (confirmed) removes it.
        await { profiles(activity)?.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
        await { screen<EditProfileFragment>(activity)?.view?.findViewById<View>(R.id.bt_delete_profile)?.takeIf { it.isShown } }!!.performClick()
        await { screen<ActionDialogFragment>(activity) }!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
        assertEquals(listOf("reader@example.com"), await { profiles(activity)?.let(::names)?.takeIf { it.isNotEmpty() && "Kiddo" !in it } })
    }

    /**
     * On a shared device the listener downloads a book and signs out; the reader signs in, and the
     * app asks first (change_user_dialog): the dialog's view, and the downloaded book's folder.
     */
    private fun anotherUserAsked(): Triple<RootActivity, View, File> {
        val app = RuntimeEnvironment.getApplication() as BeatApplication
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // WorkManager keeps one instance a process: the tests before this one left it bound to their application.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        var row = await { screen<BrowseFragment>(activity)?.view?.let { withText(it, "The Harbour Light") } }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val download = await { screen<ReleaseDetailsFragment2>(activity)?.view?.findViewById<DownloadView>(R.id.view_download)?.takeIf { it.isShown } }!!
        download.performClick()
        await { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        openSettings(activity).requireView().findViewById<View>(R.id.bt_logout).performClick()
        await { screen<ActionDialogFragment>(activity) }!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
        await { rootScreen(activity) as? LoginFragment }!!
        submitSignIn(activity, "reader@example.com", "reader1")
        val ask = await { activity.supportFragmentManager.findFragmentByTag("change_user_dialog")?.view }!!
        assertEquals(activity.getString(R.string.tv_change_user_title), ask.findViewById<TextView>(R.id.tv_action_dialog_title).text.toString())
        return Triple(activity, ask, File(app.filesDir, "content/r1"))
    }

    /** J3: going on deletes the previous user's downloads and opens home as the new user. */
    @Test
    fun anotherUserSigningInAfterADownloadIsAskedAndGoingOnDeletesTheDownloads() {
        val (activity, ask, stored) = anotherUserAsked()
        assertTrue(stored.exists())
        ask.findViewById<View>(R.id.bt_positive).performClick()
        await { rootScreen(activity) as? HomeFragment }!!
        assertTrue(!stored.exists())
        // Home greets the new user.
        val title = await { screen<BrowseFragment>(activity)?.view?.findViewById<TextView>(R.id.tv_browse_title)?.text?.takeIf { "reader@example.com" in it } }
        assertTrue(title != null)
    }

    /** Declining keeps the downloads and the sign-in screen; their owner signing in again is not asked. */
    @Test
    fun decliningTheUserChangeKeepsTheDownloadsForTheirOwner() {
        val (activity, ask, stored) = anotherUserAsked()
        ask.findViewById<View>(R.id.bt_negative).performClick()
        await { Unit.takeIf { activity.supportFragmentManager.findFragmentByTag("change_user_dialog")?.isAdded != true } }!!
        assertTrue(rootScreen(activity) is LoginFragment && stored.exists())
        // A second later (the button drops a tap within 500 ms of the last), home opens straight away, with the book still stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        signIn(activity, "listener@example.com", "listener1")
        assertTrue(stored.exists())
    }

    /**
     * J1: the account's sessions end elsewhere (the server revokes its tokens); the next call the
     * user makes meets a 401, the token refresh is refused too, and the app signs out to sign-in.
     */
    @Test
    fun aRefusedTokenRefreshSignsTheUserOutToSignIn() {
        val activity = startApp()
        val home = signIn(activity)
        server.revoke("reader@example.com")
        home.requireView().findViewById<View>(R.id.tab_my_books).performClick()
        assertTrue(await { rootScreen(activity) as? LoginFragment } != null)
        // Signed out for good: the app opened again asks to sign in.
        assertTrue(await { rootScreen(startApp()) as? LoginFragment } != null)
    }

    /** J1: the user leaves the app and opens it again: the stored session opens home as that user, with no sign-in. */
    @Test
    fun reopeningTheAppRestoresTheSignedInUser() {
        val first = startApp()
        signIn(first, "listener@example.com", "listener1")
        first.finish()
        val activity = startApp()
        assertTrue(await { rootScreen(activity) as? HomeFragment } != null)
        val title = await { screen<BrowseFragment>(activity)?.view?.findViewById<TextView>(R.id.tv_browse_title)?.text?.takeIf { "listener@example.com" in it } }
        assertTrue(title != null)
    }

    /**
     * J1: the app replaces an older install that kept the user signed in (its auth prefs, its BeatDB): at start the
     * old session moves into the session store and opens home as that user, whose Browse shows the migration warning,
     * and the old install's files go.
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    fun anOlderInstallsSessionCarriesOverAndItsFilesAreCleanedUp() {
        // Before the app is made: its data folder (Robolectric's ApplicationInfo.dataDir), with what the older version left.
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("ro.echo-dataDir").toFile()
        val token = tokens()
        val prefs = File(data, "shared_prefs").apply { mkdirs() }
        File(prefs, "AuthInfo.xml").writeText("""<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
            <map><string name="usertoken_v2">${token["access_token"].asText()}</string><string name="refreshtoken_v2">${token["refresh_token"].asText()}</string>
            <long name="usertoken_v2_refresh_time" value="${System.currentTimeMillis()}" /><string name="logged_user_id">u1</string><string name="master_user_id">u1</string></map>""")
        File(prefs, "AppState.xml").writeText("<map />")
        val beatDb = File(data, "databases/BeatDB").apply { parentFile!!.mkdirs(); writeText("") }
        val activity = startApp()
        assertTrue(await { rootScreen(activity) as? HomeFragment } != null)
        assertTrue(await { screen<BrowseFragment>(activity)?.view?.findViewById<TextView>(R.id.tv_browse_title)?.text?.takeIf { "reader@example.com" in it } } != null)
        // Browse tells the user that the library moved (the migration warning the carried-over session raises).
        val warning = await { screen<ActionDialogFragment>(activity)?.takeIf { it.tag == "migration_warning_dialog" } }!!.requireView()
        assertEquals(activity.getString(R.string.tv_migration_message), warning.findViewById<TextView>(R.id.tv_action_dialog_message).text.toString())
        assertTrue(await { Unit.takeIf { listOf(beatDb, File(prefs, "AuthInfo.xml"), File(prefs, "AppState.xml")).none(File::exists) } } != null)
    }

    /** J3: "Register here" on sign-in opens the registration page in the browser there and then, not once home opens later. */
    @Test
    fun registerHereOnSignInOpensTheRegistrationPageInTheBrowser() {
        val activity = startApp()
        (rootScreen(activity) as LoginFragment).requireView().findViewById<View>(R.id.tv_registration).performClick()
        val opened = await(5_000) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to Uri.parse(activity.getString(R.string.tv_registration_url)), opened?.run { action to data })
    }

    /** The adapter position of the avatar that the carousel shows large in its centre. */
    private fun centred(avatars: RecyclerView): Int? = (0 until avatars.childCount).map(avatars::getChildAt)
        .firstOrNull { it.isActivated }?.let(avatars::getChildAdapterPosition)

    /** J22: the avatar tapped on Edit profile is saved, and the screen opens again on the profile's own avatar, centred. */
    @Test
    fun editProfileSavesTheTappedAvatarAndOpensAgainOnIt() {
        val activity = startApp()
        signIn(activity)
        val manageButton = openSettings(activity).requireView().findViewById<View>(R.id.bt_manage_user_profiles)
        await { manageButton.takeIf { it.isShown } }!!.performClick()
        await { profiles(activity)?.findViewHolderForAdapterPosition(0)?.itemView }!!.performClick()
        var avatars = await { screen<EditProfileFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.rv_avatars)?.takeIf { it.childCount > 1 } }!!
        avatars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The looper's clock runs the scroll that brings the tapped avatar to the centre.
        assertEquals(1, await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); centred(avatars).takeIf { it == 1 } })
        screen<EditProfileFragment>(activity)!!.requireView().findViewById<View>(R.id.bt_edit_profile).performClick()
        assertEquals("av2", await { serverApi("users").path("users").get(0).path("avatar").path("id").asText().takeIf { it == "av2" } })
        // Opened again: the server answers the avatars once the profile's own row is read (the server's handler is
        // synchronized), as a phone's network answers after its store.
        synchronized(server) {
            await { profiles(activity)?.findViewHolderForAdapterPosition(0)?.itemView }!!.performClick()
            await { screen<EditProfileFragment>(activity)?.view?.findViewById<EditText>(R.id.et_username)?.text?.takeIf { it.isNotEmpty() } }!!
        }
        avatars = await { screen<EditProfileFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.rv_avatars)?.takeIf { it.childCount > 1 } }!!
        assertEquals(1, await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); centred(avatars).takeIf { it == 1 } })
    }

    /**
     * J1: the access token has run out while the sign-in service is out of reach: a page opened then says it has no
     * connection, and the user stays signed in; once the service answers, the page opened again loads (the refresh token still serves).
     */
    @Test
    fun aTokenRefreshThatFailsOnTheNetworkKeepsTheUserSignedIn() {
        val activity = startApp()
        signIn(activity, "listener@example.com", "listener1")
        // The row of the Browse that stands now: the page opened from it made Browse's view anew.
        fun seriesRow() = await { screen<BrowseFragment>(activity)?.view?.let { layOut(it); withText(it, "Harbour Tales") } }!!.let { generateSequence(it) { v -> v.parent as? View }.first(View::hasOnClickListeners) }
        // The home is shown when the access token runs out and the sign-in service goes out of reach.
        val row = seriesRow()
        server.expire("listener@example.com")
        server.authReachable(false)
        try {
            row.performClick()
            assertTrue(await { withText(activity.window.decorView, activity.getString(R.string.msg_error_connection)) } != null)
        } finally {
            server.authReachable(true)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        seriesRow().performClick()
        assertTrue(await { screen<SeriesDetailsFragment>(activity)?.view?.let { layOut(it); withText(it, "Letters from the Lighthouse") } } != null)
        assertTrue(rootScreen(activity) is HomeFragment)
    }

    /** J22, J10: a profile switched to in Settings stops the book the first profile was playing, and the mini player goes with it. */
    @Test
    fun aProfileSwitchedToStopsTheFirstProfilesBookAndTheMiniPlayerGoes() {
        val added = serverApi("users", "listener@example.com", "listener1", "POST", """{"username":"Kid"}""").path("user").path("id").asText()
        try {
            val activity = startApp()
            val home = signIn(activity, "listener@example.com", "listener1")
            val browse = await { screen<BrowseFragment>(activity) }!!.requireView()
            generateSequence(await { layOut(browse); withText(browse, "The Harbour Light") }!!) { it.parent as? View }.first(View::hasOnClickListeners).performClick()
            val page = await { screen<ReleaseDetailsFragment2>(activity)?.takeIf { it.viewModel.isSelected.value == false } }!!.requireView()
            await { page.findViewById<View>(R.id.bt_play_release).takeIf { withText(page, "The Harbour Light") != null && it.isShown } }!!.performClick()
            val miniPlayer = home.requireView().findViewById<View>(R.id.sliding_player)
            await { miniPlayer.takeIf { it.visibility == View.VISIBLE } }!!
            // The book is heard to its end first, so that its end screen can't open over Settings later on.
            await(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); screen<ReleaseFinishFragment>(activity) }!!
            // Back to Browse, past the end screen and the page, then Settings' profiles. Back is pressed once a screen, and
            // only while that screen stands on top: a second press during its exit closes the app.
            val left = mutableSetOf<Fragment>()
            await {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                val onTop = screen<ReleaseFinishFragment>(activity) ?: screen<ReleaseDetailsFragment2>(activity)
                if (onTop == null) screen<BrowseFragment>(activity) else null.also { if (left.add(onTop)) activity.onBackPressedDispatcher.onBackPressed() }
            }!!
            val list = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.rv_user_profiles)
            val kid = generateSequence(await { layOut(list); withText(list, "Kid") }!!) { it.parent as? View }.first(View::isClickable)
            assertEquals(View.VISIBLE, miniPlayer.visibility)
            kid.performClick()
            assertEquals(View.GONE, await { miniPlayer.visibility.takeIf { it == View.GONE } } ?: miniPlayer.visibility)
        } finally {
            serverApi("users/$added", "listener@example.com", "listener1", "DELETE")
        }
    }

    /**
     * J22: on the selector that sign-in opens (it stands at the root level, with no home under it), the add row opens
     * the add-profile screen there and then; the new profile is listed when it closes, and in edit mode a tap opens the
     * profile, whose deletion brings the user back to the selector.
     */
    @Test
    fun theSignInSelectorAddsAProfileAndEditsOneThereAndThen() {
        val activity = startApp()
        submitSignIn(activity, "reader@example.com", "reader1")
        val list = await { profiles(activity)?.takeIf { names(it).isNotEmpty() } }!!
        await { list.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
        val add = await(5_000) { screen<AddProfileFragment>(activity) }!!
        val addButton = await { add.requireView().findViewById<View>(R.id.bt_add_profile).takeIf { it.isShown } }!!
        add.requireView().findViewById<EditText>(R.id.et_username).setText("Kid")
        addButton.performClick()
        assertEquals(listOf("reader@example.com", "Kid"), await { profiles(activity)?.let(::names)?.takeIf { "Kid" in it } })
        val selector = screen<ManageProfilesFragment>(activity)!!.requireView()
        selector.findViewById<CompoundButton>(R.id.cb_edit).performClick()
        await { profiles(activity)?.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
        await(5_000) { screen<EditProfileFragment>(activity)?.view?.findViewById<View>(R.id.bt_delete_profile)?.takeIf { it.isShown } }!!.performClick()
        await { screen<ActionDialogFragment>(activity) }!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
        assertEquals(listOf("reader@example.com"), await { profiles(activity)?.let(::names)?.takeIf { it.isNotEmpty() && "Kid" !in it } })
        assertTrue(rootScreen(activity) is ManageProfilesFragment)
    }

    /**
     * J1: a signed-in user opens the app again online: it asks who is listening first, and the profile picked opens
     * home; with "don't ask again" ticked before the pick, the next start opens home at once.
     */
    @Test
    fun reopenedOnlineTheAppAsksWhoIsListeningUntilToldNotTo() {
        val first = startAppOnline()
        signIn(first)
        first.finish()
        val again = startAppOnline()
        val selector = await { rootScreen(again) as? ManageProfilesFragment }!!.requireView()
        selector.findViewById<CompoundButton>(R.id.cb_profile_selector_dismissal).performClick()
        val list = selector.findViewById<RecyclerView>(R.id.rv_profiles)
        await { list.findViewHolderForAdapterPosition(0)?.itemView }!!.performClick()
        assertTrue(await { rootScreen(again) as? HomeFragment } != null)
        again.finish()
        assertTrue(await { rootScreen(startAppOnline()) as? HomeFragment } != null)
    }

    /**
     * J21: the Search tab's avatar opens Settings inside the tab, as the other tabs' avatars do: its "Manage profiles"
     * opens the profiles there and then, and back, twice, leads to Search.
     */
    @Test
    fun settingsFromTheSearchAvatarOpenTheProfilesAndLeadBackToSearch() {
        val activity = startApp()
        signIn(activity).requireView().findViewById<View>(R.id.tab_search).performClick()
        await { screen<SearchFragment>(activity) }!!.requireView().findViewById<View>(R.id.profile_avatar).performClick()
        val manageButton = await { screen<SettingsFragment>(activity) }!!.requireView().findViewById<View>(R.id.bt_manage_user_profiles)
        await { manageButton.takeIf { it.isShown } }!!.performClick()
        assertEquals(listOf("reader@example.com"), await(5_000) { profiles(activity)?.let(::names)?.takeIf { it.isNotEmpty() } })
        activity.onBackPressedDispatcher.onBackPressed()
        await { screen<SettingsFragment>(activity) }!!
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(await(5_000) { screen<SearchFragment>(activity) } != null)
    }

    /**
     * J22: while a profile's deletion is on its way to the server, its Edit profile screen takes no save (the name
     * field and Save are off, as the first commit's view model switches editing off during a deletion); once the
     * server has deleted it, the profile leaves the list.
     */
    @Test
    fun aProfileBeingDeletedTakesNoSaveUntilItLeavesTheList() {
        val added = serverApi("users", method = "POST", body = """{"username":"Kid"}""").path("user").path("id").asText()
        try {
            val activity = startApp()
            signIn(activity)
            val manageButton = openSettings(activity).requireView().findViewById<View>(R.id.bt_manage_user_profiles)
            await { manageButton.takeIf { it.isShown } }!!.performClick()
            await { profiles(activity)?.takeIf { "Kid" in names(it) }?.findViewHolderForAdapterPosition(1)?.itemView }!!.performClick()
            val edit = await { screen<EditProfileFragment>(activity)?.view?.takeIf { it.findViewById<View>(R.id.bt_delete_profile).isShown } }!!
            fun editable() = listOf(R.id.til_username, R.id.bt_edit_profile).map { edit.findViewById<View>(it).isEnabled }
            assertEquals(listOf(true, true), editable())
            server.hold("users/$added", true)
            try {
                edit.findViewById<View>(R.id.bt_delete_profile).performClick()
                await { screen<ActionDialogFragment>(activity) }!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
                assertEquals(listOf(false, false), await(5_000) { editable().takeIf { true !in it } } ?: editable())
            } finally {
                server.hold("users/$added", false)
            }
            assertEquals(listOf("reader@example.com"), await { profiles(activity)?.let(::names)?.takeIf { it.isNotEmpty() && "Kid" !in it } })
        } finally {
            // Gone already when the test passes; a failed one leaves the account as the other tests expect it.
            runCatching { serverApi("users/$added", method = "DELETE") }
        }
    }

    /**
     * J4, from J29: the reader's account is not linked to the external store, so My Books' Purchased shows the box
     * that links it. A signed-in user's linking screen asks for the e-mail (an empty one shows its field error); the
     * e-mail sent links the account, and the store's purchases (none yet) show in place of the box.
     */
    @Test
    fun anAccountLinkedByItsEmailFromThePurchasedLinkBoxShowsItsStorePurchases() {
        val activity = startApp()
        signIn(activity).requireView().findViewById<View>(R.id.tab_my_books).performClick()
        fun purchased(before: ElviTecFragment? = null): ElviTecFragment {
            val row = await { screen<MyBooksSectionedFragment>(activity)?.view?.also(::layOut)?.let { withText(it, activity.getString(R.string.tab_my_books_title_purchased)) } }!!
            tapRow(row)
            return await { screen<ElviTecFragment>(activity)?.takeIf { it !== before } }!!
        }
        val store = purchased()
        await { store.requireView().findViewById<View>(R.id.bt_link_account).takeIf { it.isShown } }!!.performClick()
        val linking = await { screen<AccountLinkingFragment>(activity)?.view }!!
        val send = linking.findViewById<ViewGroup>(R.id.bt_send_email)
        press(send)
        val error = await { linking.findViewById<TextInputLayout>(R.id.til_email).error?.toString() }
        assertEquals(activity.getString(R.string.et_link_account_email_empty_validation_error), error)
        linking.findViewById<EditText>(R.id.et_email).setText("reader@example.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        press(send)
        val sent = await { linking.findViewById<TextView>(R.id.tv_email_sent_message).takeIf { it.isShown }?.text?.toString() }
        assertEquals(activity.getString(R.string.tv_link_account_email_sent_message, "reader@example.com"), sent)
        // Closed, and back to My Books, which fetches the account's features again: Purchased now lists the store's books.
        linking.findViewById<View>(R.id.bt_close).performClick()
        backArrow(await { store.takeIf { it.isResumed } }!!, R.id.toolbar).performClick()
        await { store.takeIf { !it.isAdded } }!!
        val linked = purchased(store).requireView()
        val shown = await { layOut(linked); texts(linked).takeIf { activity.getString(R.string.tv_elvi_tec_placeholder_title) in it } }
        assertTrue(activity.getString(R.string.bt_elvi_tec_link_account) !in shown!!)
    }
}
