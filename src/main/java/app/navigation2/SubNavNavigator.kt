/*
 * Keeps one fragment per sub nav container tag in nav_container and switches between them by
 * hiding and showing, rather than recreating them, so each container's child back stack survives.
 * Replace commands for other screens fall through to AppNavigator. showScreen maps a bottom
 * navigation item to a container name and sends a Replace through applyCommands, which reaches
 * replace. resetScreen pops that container's child stack back to its first entry.
 */
package app.navigation2

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import logging.logDebug
import app.navigation5.ContainerScreenFactory as SubNavContainerScreen
import app.navigation5.ReleaseGroupScreenFactory
import app.subnav.SubNavFragment
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ro.echo.R

internal class SubNavNavigator(
    activity: FragmentActivity,
    private val fragmentManager2: FragmentManager
) : AppNavigator(
    activity = activity,
    containerId = R.id.nav_container,
    fragmentManager = fragmentManager2,
) {

    override fun replace(command: Replace) {
        val screen = command.screen
        if (screen is SubNavContainerScreen) {
            logDebug { "Handling sub nav container screen" }
            // The container fragment comes from createFragment, so a container screen that is not
            // a FragmentScreen fails fast here.
            if (screen !is FragmentScreen) throw IllegalStateException("Screen for SubNavContainerScreen should implement FragmentScreen")
            val fragmentManager = fragmentManager2
            // The visible SubNavFragment, if any, is the container being switched away from.
            val activeSubNav = fragmentManager.fragments
                .asSequence()
                .firstOrNull { it.isVisible && it is SubNavFragment }
            val tag = screen.containerName
            val requestedSubNav = fragmentManager.findFragmentByTag(tag)
            // Selecting the container already on screen commits no transaction.
            if (activeSubNav != null && activeSubNav === requestedSubNav) {
                logDebug { "Skipping sub nav container replace as it already displayed" }
                return
            }
            fragmentManager
                .beginTransaction()
                .apply {
                    // On a first visit a new container is added under its tag. An animated request
                    // for an existing container swaps in a fresh fragment. Otherwise the existing
                    // fragment is reused as it is.
                    if (requestedSubNav == null) {
                        add(R.id.nav_container, screen.createFragment(fragmentFactory), tag)
                    } else if (screen.animated) {
                        this.remove(requestedSubNav)
                        add(R.id.nav_container, screen.createFragment(fragmentFactory), tag)
                    }
                    // Hiding the previous container instead of removing it keeps its state for the
                    // next switch.
                    if (activeSubNav != null) hide(activeSubNav)
                    if (requestedSubNav != null) show(requestedSubNav)
                }
                .commit()
        } else {
            super.replace(command)
        }
    }

    /** Shows the sub nav container of the bottom navigation item [itemId]. */
    fun showScreen(itemId: Int) {
        // Unknown item ids return here, so no command is sent.
        val name = containerName(itemId) ?: return
        applyCommands(arrayOf(Replace(SubNavContainerScreen(name, false, ReleaseGroupScreenFactory(name, 1)))))
    }

    /**
     * Brings the container of the re-selected item [itemId] back to its root screen, the first
     * entry of its own back stack (the container forwards to its root screen).
     */
    fun resetScreen(itemId: Int) {
        val name = containerName(itemId) ?: return
        // A container that was never shown, or is not added, has nothing to reset.
        val container = fragmentManager2.findFragmentByTag(name) ?: return
        if (!container.isAdded) return
        val stack = container.childFragmentManager
        if (stack.backStackEntryCount > 1) {
            // Popping to the first entry's id with flag 0 keeps that entry and drops everything
            // above it. With a single entry there is nothing to pop.
            stack.popBackStack(stack.getBackStackEntryAt(0).id, 0)
        }
    }

    /** The container each item of the bottom navigation (res/menu/home_bottom_nav) opens. */
    private fun containerName(itemId: Int): String? = when (itemId) {
        R.id.tab_browse -> "Browse"
        R.id.tab_search -> "Search"
        R.id.tab_my_books -> "My Books"
        R.id.tab_wishlist -> "Wishlist"
        else -> null
    }
}
