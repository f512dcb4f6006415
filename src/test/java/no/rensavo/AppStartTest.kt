package no.rensavo

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.features.FeatureFlags
import app.home.HomeFragment
import app.onboarding.OnboardingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import login.LoginFragment
import no.rensavo.data.playback.PlaybackService
import no.rensavo.presentation.RootActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.echo.R
import stubserver.BackendServer

/**
 * The app's start as its host runs it: Robolectric builds BeatApplication from the manifest (its
 * component and initializers), then RootActivity, with the API settings pointed at the stand-in
 * server (stubs/server). Signed out, the root screen is the one the code picks: onboarding when the
 * product enables it, else sign-in; signed in with a user of the server, the home screen and its tabs.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: BackendServer

        // Before the application is built, so the API client it makes reads these settings.
        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("echo.api.baseUrl", server.apiUrl())
            System.setProperty("echo.api.authUrl", server.authUrl())
        }

        @JvmStatic @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("echo.api.baseUrl")
            System.clearProperty("echo.api.authUrl")
        }
    }

    /** Runs the main looper until [found] gives a value: the app's work goes on IO threads, and its results come back on the main thread. */
    private fun <T> await(found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun rootScreen(activity: RootActivity): Fragment? =
        await { activity.supportFragmentManager.findFragmentById(R.id.nav_container) }

    private fun startApp(): RootActivity {
        val app = RuntimeEnvironment.getApplication()
        // The host starts PlaybackService and hands its binder to RootActivity's bindService.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(app, PlaybackService::class.java)),
        )
        return Robolectric.buildActivity(RootActivity::class.java).setup().get()
    }

    @Test
    fun signedOutTheAppOpensOnboardingOrSignIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BeatApplication)
        val screen = rootScreen(startApp())
        val expected = if (FeatureFlags(app).onboardingEnabled) OnboardingFragment::class.java else LoginFragment::class.java
        assertEquals(expected, screen?.javaClass)
        if (screen is LoginFragment) {
            assertEquals(app.getString(R.string.tv_email_hint), screen.requireView().findViewById<TextInputLayout>(R.id.til_email).hint)
        }
    }

    @Test
    fun signingInWithAUserOfTheServerOpensTheHomeTabs() {
        val app = RuntimeEnvironment.getApplication()
        val activity = startApp()
        val login = rootScreen(activity) as LoginFragment
        login.requireView().findViewById<EditText>(R.id.et_email).setText("reader@example.com")
        login.requireView().findViewById<EditText>(R.id.et_password).setText("reader1")
        // The sign-in button is the ProgressButton's inner button.
        val signIn = login.requireView().findViewById<ViewGroup>(R.id.bt_login)
        (0 until signIn.childCount).map(signIn::getChildAt).first { it is Button }.performClick()
        // On a fresh install no earlier user left downloads, so the sign-in goes straight home.
        val home = await { rootScreen(activity) as? HomeFragment }
        val tabs = home!!.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        assertEquals(
            listOf(R.string.tab_browse_title, R.string.tab_search_title, R.string.tab_my_books_title, R.string.tab_wishlist_title).map(app::getString),
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() },
        )
    }
}
