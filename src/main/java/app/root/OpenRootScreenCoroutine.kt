/*
 * Picks the first screen from the session state and shows it. The first distinct SessionStatusFlow
 * value chooses between the home container and the cached root screen. Both follow-up steps run on
 * the main thread: the screen is replaced first, then the OneSignal notification permission is
 * requested if remote config enables it.
 */
package app.root

import flow.FlowUtils
import app.navigation5.HomeContainerScreenFactory
import app.navigation5.LazyScreenFactory
import auth.SessionStatusFlow
import com.onesignal.OneSignal
import no.rensavo.presentation.RootViewModel

object OpenRootScreenCoroutine {
    internal suspend fun RootViewModel.openRootScreen() {
        val authState = FlowUtils.distinct(settings.store.sessionStore.authCredential().flow)
        // awaitFirst suspends until the session flow yields a value. Because of the == true check
        // below, a null result counts as logged out.
        val isLoggedIn = FlowUtils.awaitFirst(FlowUtils.distinct(SessionStatusFlow(authState)))
        // Logged in opens the home screen; otherwise featureRouter's root screen.
        val screen: LazyScreenFactory = if (isLoggedIn == true) LazyScreenFactory(factoryCreator = HomeContainerScreenFactory(null, 0)) else globalRuntimeStore.buildCache()
        runOnMainThread(OpenRootScreenStep(this, screen))
        runOnMainThread(NotificationPermissionStep(this))
    }

    class OpenRootScreenStep(private val model: RootViewModel, private val screen: LazyScreenFactory) : suspend () -> Unit {
        override suspend fun invoke() {
            model.router.replace(screen)
        }
    }

    class NotificationPermissionStep(private val model: RootViewModel) : suspend () -> Unit {
        override suspend fun invoke() {
            // The remote config key "onesignal.enabled" gates the prompt. When it is false, no
            // permission is requested.
            val onesignalEnabled = model.featureToggles.remoteConfig.getBoolean("onesignal.enabled")
            if (onesignalEnabled) {
                OneSignal.Notifications.requestPermission(true)
            }
        }
    }
}
