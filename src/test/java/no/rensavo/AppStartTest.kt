package no.rensavo

import app.features.FeatureFlags
import app.onboarding.OnboardingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.echo.R

/**
 * The app's start as its host runs it: Robolectric builds BeatApplication from the manifest (its
 * component and initializers), then RootActivity, with the API settings pointed at the stand-in
 * server (stubs/server). Signed out, the root screen is the one the code picks: onboarding when the
 * product enables it, else sign-in; signed in with a user of the server, the home screen and its tabs.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : StartedApp() {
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
        val home = signIn(startApp())
        val tabs = home.requireView().findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        assertEquals(
            listOf(R.string.tab_browse_title, R.string.tab_search_title, R.string.tab_my_books_title, R.string.tab_wishlist_title).map(app::getString),
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() },
        )
    }
}
