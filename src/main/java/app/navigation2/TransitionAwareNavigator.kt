/*
 * Runs AppNavigator on nav_container with two changes. forward skips pushing a screen whose
 * fetched value equals that of the visible fragment. Each fragment transaction also takes custom
 * animations from a TransitionInfo stored in a BaseFragment's arguments. Activity screens always
 * use the default forward.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation5.ValueProvider
import app.presentation.fragment.BaseFragment
import app.transition.TransitionInfo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ro.echo.R

internal open class TransitionAwareNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager

) : AppNavigator(
    activity = activity,
    containerId = R.id.nav_container,
    fragmentManager = fragmentManager
) {
    /**
     * Fixes the issue, where same fragment is shown multiple times on top of the stack
     */
    override fun forward(command: Forward) {
        when (val screen = command.screen) {
            is ActivityScreen -> super.forward(command)
            else -> {
                // Any non-activity screen must implement ValueProvider, or this cast
                // throws.
                val destination = screen as ValueProvider
                // The first visible fragment stands for the current screen. If it is not a
                // ValueProvider, its value counts as null.
                val currentFragment = fragmentManager.fragments.firstOrNull { it.isVisible }
                val currentValue = (currentFragment as? ValueProvider)?.fetch()
                // The screen is pushed when the values differ or the destination's value is null.
                // Two equal non-null values are dropped, so the same screen is not stacked twice.
                // A null destination value never suppresses the push.
                if (currentValue != destination.fetch() || destination.fetch() == null) {
                    super.forward(command)
                }
            }
        }
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        transaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Default setup runs first, so the custom animations set below replace whatever it chose.
        super.setupFragmentTransaction(screen, transaction, currentFragment, nextFragment)
        if (nextFragment is BaseFragment) {
            // Missing arguments or no "transition_info" entry leave the default animations
            // unchanged.
            val transitionInfo = nextFragment.arguments?.getParcelable<TransitionInfo>("transition_info")
            transitionInfo?.let {
                transaction.setCustomAnimations(
                    it.enter,
                    it.exit,
                    it.popEnter,
                    it.popExit
                )
            }
        }
    }
}
