package app.navigation3

import android.content.Context
import app.instance.ReaderUtils
import com.github.terrakok.cicerone.BackTo
import app.navigation4.Navigator
import com.github.terrakok.cicerone.Replace
import app.navigation5.ContainerScreenFactory
import app.navigation5.IntentScreen
import app.navigation5.ReleaseGroupScreenFactory
import app.navigation5.Screen

class HomeNavigator(
    private val homeRouter: HomeLevelRouter,
    private val subNavRouter: MainSubnavigationRouter,
    private val context: Context,
) : Navigator() {

    fun openSubNav(screen: Screen) {
        subNavRouter.executeCommand(BackTo(null))
        subNavRouter.executeCommand(Replace(screen))
    }

    fun canResolveScreen(screen: IntentScreen): Boolean {
        // True only when some installed activity can handle the intent built for this screen.
        return screen.intentProvider.createIntent(context).resolveActivity(context.packageManager) != null
    }

    fun navigateBack() {
        subNavRouter.goBack()
    }

    fun openSection(screen: Screen) {
        subNavRouter.forward(screen)
    }

    /** Opens [factory] on top of the sub-navigation container on screen, as openSection does. */
    fun navigate(factory: Screen) {
        subNavRouter.forward(factory)
    }

    /**
     * An activity (the browser) starts from the root level, as openScreenIfResolvable does: it stands on sign-in
     * too, where home's containers do not, so the intent is not held back until home opens.
     */
    fun navigate(screen: IntentScreen) {
        forward(screen)
    }

    /** Same as navigate: the screen goes on top of the container on screen. */
    fun navigateTo(screen: Screen) {
        navigate(screen)
    }

    /** Closes the screen on top of the root level (a profiles or settings screen), as Cicerone's exit does. */
    fun exit() {
        goBack()
    }

    /** Opens [screen] in the section on screen (the Search tab's avatar opens Settings there, as the other tabs' avatars do). */
    fun openScreen(screen: Screen) {
        openSection(screen)
    }

    /**
     * Returns the resolve result. An unresolvable screen is only logged and never forwarded to.
     */
    fun openScreenIfResolvable(screen: IntentScreen): Boolean {
        return canResolveScreen(screen).also { resolveSuccessfully ->
            if (resolveSuccessfully) {
                forward(screen)
            } else {
                ReaderUtils.logError(this) { "Unable navigate to screen: $screen, package for this screen isn't resolved." }
            }
        }
    }

    fun openRoute(name: String) {
        val location = ContainerScreenFactory(
            containerName = name, animated = false,
            factory = ReleaseGroupScreenFactory(name = name, kind = 1)
            )
        // Replaces the current home-level screen with a group container of this name, not combined
        // with the player.
        homeRouter.executeCommand(Replace(location))
    }
}
