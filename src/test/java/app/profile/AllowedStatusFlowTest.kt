/*
 * Checks AllowedStatusFlow, built from a flow holding one profiles feature plus a UserInteractor,
 * by taking its first value. The interactor's collaborators are proxies that answer null, and
 * nobody is signed in.
 */
package app.profile

import android.app.Application
import app.logging.Logger2
import app.model.FeatureToggle
import app.model.UserState
import app.session2.UserIdFlowFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Manage profiles: whether the account may add another profile, from its "profiles" feature. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllowedStatusFlowTest {

    /**
     * Returns a proxy whose every call answers null, cast to the requested interface.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private val interactor =
        UserInteractor(unused(ProfileApi::class.java), UserIdFlowFactory(flowOf(null)), unused(Logger2::class.java))

    private fun allowed(feature: FeatureToggle.UserProfiles?): Boolean =
        runBlocking { AllowedStatusFlow(flowOf(feature), interactor).first() }

    private fun profiles(accountUsers: Int?, maxAccountUsers: Int?) =
        FeatureToggle.UserProfiles(true, UserState.UserProfiles(accountUsers, maxAccountUsers))

    @Test
    fun `a profile can be added only while the account is below its maximum`() {
        assertTrue(allowed(profiles(3, 5)))
        // At the maximum, 5 of 5, no further profile is allowed.
        assertFalse(allowed(profiles(5, 5)))
    }

    @Test
    fun `an unknown count or a missing feature allows no new profile`() {
        // Either count unknown gives false, even though 3 is below 5 in the second case.
        assertFalse(allowed(profiles(null, 5)))
        assertFalse(allowed(profiles(3, null)))
        assertFalse(allowed(null))
    }
}
