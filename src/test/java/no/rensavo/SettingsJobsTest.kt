package no.rensavo

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseFragment
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import app.home.HomeFragment
import app.model.DownloadStatus
import app.release.details.ReleaseDetailsFragment2
import app.release.finish.ReleaseFinishFragment
import app.settings2.AppThemeDialogFragment
import app.settings2.SettingsFragment
import no.rensavo.presentation.RootActivity
import no.rensavo.presentation.common.view.DownloadView
import no.rensavo.presentation.common.view.ReleasePanelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import ro.echo.R
import stubserver.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * J21 settings and J34 logging, from the app's start: the app theme, reporting a problem with the logs, deleting finished
 * downloads, streaming and downloading on mobile data, switching profiles.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : StartedApp() {
    private val app get() = RuntimeEnvironment.getApplication()

    // The night mode is AppCompat's, one a process: the next test starts with the system's.
    @After
    fun followSystemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun openSettings(activity: RootActivity): SettingsFragment {
        await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!.requireView().findViewById<View>(R.id.profile_avatar).performClick()
        return await { activity.supportFragmentManager.find(SettingsFragment::class.java)?.takeIf { it.view != null } }!!
    }

    /** On Wi-Fi or on mobile data (metered), with WorkManager bound to this test's application, the listener signs in. */
    private fun listenerOnline(wifi: Boolean = true): RootActivity = startAppOnline(wifi).also { signIn(it, "listener@example.com", "listener1") }

    /** Opens [title] from the Browse tab, as a user does. */
    private fun openPage(activity: RootActivity, title: String): ReleaseDetailsFragment2 {
        val browse = await { activity.supportFragmentManager.find(BrowseFragment::class.java) }!!.requireView()
        var row = await { layOut(browse); withText(browse, title) }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.takeIf { withText(it.requireView(), title) != null } }!!
    }

    /** Opens [title] and downloads it from its page; gives the page. */
    private fun download(activity: RootActivity, title: String): ReleaseDetailsFragment2 {
        val page = openPage(activity, title)
        val download = await { page.requireView().findViewById<DownloadView>(R.id.view_download).takeIf { it.isShown } }!!
        download.performClick()
        await(20_000) { download.downloadStatus.takeIf { it == DownloadStatus.COMPLETED } }!!
        return page
    }

    /**
     * Activities of earlier tests in this JVM are still alive, which a process would not hold: AppCompat would apply
     * the night mode to them too, and each would set its own application's stored theme back.
     */
    @Suppress("UNCHECKED_CAST")
    private fun forgetEarlierActivities(activity: RootActivity) {
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
        (delegates as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== activity.delegate }
    }

    /** Settings' toolbar shows a back arrow, and a tap on it closes Settings: Browse shows again. */
    @Test
    fun theBackArrowOnSettingsToolbarClosesSettings() {
        val activity = startApp().also { signIn(it) }
        val toolbar = openSettings(activity).requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_settings)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertEquals(true, await { activity.supportFragmentManager.run { find(SettingsFragment::class.java) == null && find(BrowseFragment::class.java)?.view?.isShown == true }.takeIf { it } })
    }

    /** The user picks Dark in the theme dialog: the app turns dark, settings show it, and the next start of the app is dark again. */
    @Test
    fun theAppThemePickedInSettingsIsAppliedShownAndKept() {
        val activity = startApp()
        signIn(activity)
        forgetEarlierActivities(activity)
        val settings = openSettings(activity)
        settings.requireView().findViewById<View>(R.id.layout_app_theme).performClick()
        await { settings.parentFragmentManager.findFragmentByTag(AppThemeDialogFragment.TAG)?.view }!!.findViewById<View>(R.id.bt_app_theme_dark).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, await { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } })
        // AppCompat makes the activity anew in the night configuration, with the settings screen restored in it.
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(activity)) as ActivityController<*>
        val dark = await { (controller.get() as RootActivity).takeIf { it !== activity && !it.isDestroyed } }!!
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val label = activity.getString(R.string.tv_dark_mode_dark)
        assertEquals(label, await { dark.supportFragmentManager.find(SettingsFragment::class.java)?.view?.findViewById<TextView>(R.id.tv_app_theme_value)?.text?.toString()?.takeIf { it == label } })
        // Closed, and started again with the system's mode: the app reads the stored theme and applies it.
        controller.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val next = Robolectric.buildActivity(RootActivity::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, await { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } })
        // Closed once made anew, so that no activity of this test is left for the next test's night mode.
        await { (next.get() as RootActivity).takeIf { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } }!!
        next.pause().stop().destroy()
    }

    /**
     * After a download (whose track address the app logs), "Report a problem" fails with no e-mail app, then hands the
     * e-mail app the support address and the log files, through the app's file provider; in them the address's query
     * is replaced by its hash (J34).
     */
    @Test
    fun aProblemReportSendsTheLogFilesWithTheAddressesHashed() {
        val activity = listenerOnline()
        download(activity, "The Harbour Light")
        val logged = Regex("""File download initiation: http://\S+/files/\S+\*[0-9a-f]{64}""")
        await { File(app.filesDir, "logs").listFiles()?.firstOrNull { logged.containsMatchIn(it.readText()) } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        val settings = openSettings(activity)
        // With no e-mail app on the phone, the app says that it failed.
        val report = settings.requireView().findViewById<View>(R.id.bt_report_problem)
        report.performClick()
        await { withText(settings.requireView(), settings.getString(R.string.msg_error_generic)) }!!
        assertNull(shadowOf(app).nextStartedActivity)
        // An e-mail app is installed, and the user taps again (a tap within 500 ms of the last is dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND_MULTIPLE, "message/rfc822").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        report.performClick()
        val sent = await { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND_MULTIPLE } }!!
        assertEquals(app.resources.getStringArray(R.array.report_problem_emails).toList(), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val files = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Each file of files/logs, as the app's file provider names it.
        val logFiles = File(app.filesDir, "logs").listFiles()!!
        assertEquals(logFiles.map { FileProvider.getUriForFile(app, "ro.echo.provider", it) }.toSet(), files.toSet())
        val logs = logFiles.joinToString("\n") { it.readText() }
        assertTrue(logged.containsMatchIn(logs))
        assertFalse(logs.contains("?key="))
    }

    /**
     * With a finished book and an unfinished one downloaded, settings offer to delete the finished one with its size;
     * confirmed, its files go, the other book's stay, and the storage shown is what is left.
     */
    @Test
    fun deletingFinishedDownloadsRemovesOnlyTheFinishedBooksFiles() {
        server.grant("listener@example.com", "r3")
        try {
            val activity = listenerOnline()
            val page = download(activity, "The Harbour Light")
            page.requireView().findViewById<View>(R.id.bt_action_finish).performClick()
            await { activity.supportFragmentManager.find(ReleaseFinishFragment::class.java)?.view?.findViewById<View>(R.id.ib_close) }!!.performClick()
            // Back on the page, which shows the book finished (the app's own record of it).
            await { activity.supportFragmentManager.find(ReleaseDetailsFragment2::class.java)?.view?.findViewById<View>(R.id.bt_action_finish)?.takeIf { it.isActivated } }!!
            activity.onBackPressedDispatcher.onBackPressed()
            download(activity, "Winter Roads")
            activity.onBackPressedDispatcher.onBackPressed()
            val (finished, other) = listOf("r1", "r3").map { File(app.filesDir, "content/$it") }
            fun size(dir: File) = Formatter.formatFileSize(app, dir.listFiles()!!.sumOf(File::length))
            val settings = openSettings(activity)
            val view = settings.requireView()
            // The layout shows the button from the start: its size text comes later, from IO.
            val deleteFinished = await { view.findViewById<TextView>(R.id.bt_delete_finished).takeIf { it.isShown && it.text.isNotEmpty() } }!!
            assertEquals(settings.getString(R.string.bt_settings_delete_finished_template, size(finished)), deleteFinished.text.toString())
            deleteFinished.performClick()
            await { settings.parentFragmentManager.findFragmentByTag("delete_finished_downloads")?.view?.findViewById<View>(R.id.bt_positive) }!!.performClick()
            await { deleteFinished.takeUnless { it.isShown } }!!
            assertFalse(finished.exists())
            assertEquals(listOf("t4"), other.list()?.toList())
            assertEquals(settings.getString(R.string.tv_settings_stored_template, size(other)), view.findViewById<TextView>(R.id.tv_stored).text.toString())
        } finally {
            server.withdraw("listener@example.com", "r3")
        }
    }

    /**
     * The user turns on "stream only on Wi-Fi" in settings; on mobile data, Play on a book's page then asks first, and
     * the user's yes plays the book.
     */
    @Test
    fun withStreamingOnlyOnWifiPlayOnMobileDataAsksFirst() {
        val activity = listenerOnline(wifi = false)
        val settings = openSettings(activity)
        // The switch is bound to the stored value once it is read (on IO): a tap before would be undone by it.
        await { settings.viewModel.isNotificationsEnabled.value?.takeIf { !it } }!!
        settings.requireView().findViewById<View>(R.id.switch_stream_on_wifi).performClick()
        await { settings.viewModel.isNotificationsEnabled.value?.takeIf { it } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        val page = openPage(activity, "The Harbour Light")
        await { page.requireView().findViewById<View>(R.id.bt_play_release).takeIf { it.isShown && it.isEnabled } }!!.performClick()
        val ask = await { page.parentFragmentManager.findFragmentByTag("stream_only_on_wifi_dialog_r1")?.view }!!
        assertEquals(activity.getString(R.string.tv_streaming_on_wifi_warning_subtitle), texts(ask)[1])
        val panel = (rootScreen(activity) as HomeFragment).requireView().findViewById<ReleasePanelView>(R.id.player_release_panel)
        assertEquals(null, panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() })
        ask.findViewById<View>(R.id.bt_positive).performClick()
        assertEquals("The Harbour Light", await { panel.releaseTitle?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /** The user turns off "download only on Wi-Fi" in settings: on mobile data, a download then runs at once, unasked. */
    @Test
    fun withDownloadsAllowedOnMobileDataADownloadRunsUnasked() {
        val activity = listenerOnline(wifi = false)
        val settings = openSettings(activity)
        await { settings.requireView().findViewById<CompoundButton>(R.id.switch_download_on_wifi).takeIf { it.isChecked } }!!.performClick()
        await { settings.viewModel.isDarkMode.value?.takeIf { !it } }!!
        activity.onBackPressedDispatcher.onBackPressed()
        val page = download(activity, "The Harbour Light")
        assertNull(page.parentFragmentManager.findFragmentByTag("download_on_metered_dialog_r1"))
        assertEquals(setOf("t1", "t2"), File(app.filesDir, "content/r1").list()?.toSet())
    }

    /** Settings list the account's profiles: a tap on another one makes it the active profile, as the avatars show. */
    @Test
    fun tappingAnotherProfileInSettingsSwitchesToIt() {
        val activity = startApp()
        signIn(activity)
        // Another device adds a profile to the account.
        val added = serverApi("users", method = "POST", body = """{"username":"Kid"}""").path("user").path("id").asText()
        try {
            val list = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.rv_user_profiles)
            fun avatar(name: String) = (0 until list.childCount).map(list::getChildAt)
                .firstOrNull { it.findViewById<TextView?>(R.id.tv_username)?.text?.toString() == name }?.findViewById<View>(R.id.profile_avatar)
            val kid = await { layOut(list); avatar("Kid")?.takeIf { !it.isActivated && avatar("reader@example.com")?.isActivated == true } }!!
            (kid.parent as View).performClick()
            assertEquals(false, await { layOut(list); avatar("Kid")?.takeIf { it.isActivated }?.let { avatar("reader@example.com")?.isActivated } })
        } finally {
            serverApi("users/$added", method = "DELETE")
        }
    }

    /** Settings opened again as a profile with a server-made (UUID) id still list the account's profiles, with one added meanwhile. */
    @Test
    fun settingsOpenedAgainAsAnotherProfileListTheAccountsProfiles() {
        val activity = startApp()
        signIn(activity)
        // The account holds a profile with an id as the server makes them.
        val kidId = "7c9e6679-7425-40de-944b-e07fc1f90ae7"
        val api = BackendServer::class.java.getDeclaredField("api").apply { isAccessible = true }.get(server)
        api.javaClass.getDeclaredMethod("addUser", ObjectNode::class.java, String::class.java).apply { isAccessible = true }
            .invoke(api, ObjectMapper().createObjectNode().put("id", kidId).put("username", "Kid").put("profile_type", "standard"), "u1")
        var teen: String? = null
        try {
            fun rows(list: RecyclerView) = (0 until list.childCount).map(list::getChildAt)
            fun row(list: RecyclerView, name: String) = rows(list).firstOrNull { it.findViewById<TextView?>(R.id.tv_username)?.text?.toString() == name }
            var list = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.rv_user_profiles)
            tapRow(await { layOut(list); row(list, "Kid") }!!)
            await { layOut(list); row(list, "Kid")?.findViewById<View>(R.id.profile_avatar)?.takeIf { it.isActivated } }!!
            activity.onBackPressedDispatcher.onBackPressed()
            // Another device adds a profile; settings opened again by Kid fetch the account's profiles.
            teen = serverApi("users", method = "POST", body = """{"username":"Teen"}""").path("user").path("id").asText()
            list = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.rv_user_profiles)
            assertEquals(listOf("reader@example.com", "Kid", "Teen"), await { layOut(list); rows(list).mapNotNull { it.findViewById<TextView?>(R.id.tv_username)?.text?.toString() }.takeIf { "Teen" in it } })
        } finally {
            teen?.let { serverApi("users/$it", method = "DELETE") }
            serverApi("users/$kidId", method = "DELETE")
        }
    }
}
