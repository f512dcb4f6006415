/*
 * Carries out navigation commands as fragment transactions or activity launches. It keeps
 * backStackNames as its own record of the fragment back stack names. executeCommands rebuilds that
 * record from the FragmentManager and then runs each command in order through executeCommand.
 * Every pop and push updates the record at once, so later commands in the same batch see the new
 * state before the asynchronous transactions run. navigateToScreen builds each replace transaction
 * and calls the prepareTransaction hook before the replace is queued.
 */
package navigation

import android.content.ActivityNotFoundException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation4.Back
import app.navigation4.BackTo
import app.navigation4.Forward
import app.navigation4.NavigationAction2
import app.navigation4.Navigator
import app.navigation4.Replace

/**
 * Navigator implementation for navigation commands.
 * Support forward (with activity and fragment), back, replace (with activity and fragment) and BackTo actions.
 */
open class FragmentCommandNavigator(
    val activity: FragmentActivity,
    val containerId: Int,
    val fragmentManager: FragmentManager,
) : Navigator {

    private val fragmentFactory = fragmentManager.fragmentFactory
    /**
     * Holds names bottom to top; it is read and written by every command in a batch.
     */
    private val backStackNames = ArrayList<String>()

    final override fun executeCommands(commands: Array<NavigationAction2>) {
        // Flushes earlier commits and pops, so the entry count read next matches what earlier
        // batches did.
        fragmentManager.executePendingTransactions()

        backStackNames.clear()
        for (i in 0..<fragmentManager.backStackEntryCount) {
            backStackNames.add(
                fragmentManager.getBackStackEntryAt(i).name,
            )
        }

        // Commands run in array order, and a RuntimeException from one of them skips the rest.
        commands.forEach { command ->
            try {
                executeCommand(command)
            } catch (e: RuntimeException) {
                throw e
            }
        }
    }

    fun executeCommand(command: NavigationAction2) {
        when (command) {
            is Forward -> {
                forwardCommand(command)
            }

            is Replace -> {
                replaceWithCommand(command)
            }

            is BackTo -> {
                val screen = command.screen
                // With no target screen, every entry is popped and the record is emptied.
                if (screen == null) {
                    backStackNames.clear()
                    fragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                    )
                } else {
                    val screenName = screen.screenKey
                    // Picks the topmost entry with the key; with [A, B, A, C], BackTo A gives
                    // index 2.
                    val indexNames =
                        backStackNames.lastIndexOf(
                            screenName,
                        )
                    if (indexNames != -1) {
                        // A view of the entries above the target; with [A, B, C] and BackTo B it
                        // holds [C], and clearing it leaves [A, B].
                        val popChain =
                            backStackNames.subList(
                                indexNames + 1,
                                backStackNames.size,
                            )
                        // Flag 0 keeps the named entry and pops only the entries above it.
                        fragmentManager.popBackStack(
                            screenName,
                            0,
                        )
                        popChain.clear()
                    } else {
                        // A key that is not recorded falls back to popping the whole stack.
                        backStackNames.clear()
                        fragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE,
                        )
                    }
                }
            }

            is Back -> {
                // A screen shown without a back stack entry is not recorded, so Back on it
                // finishes the activity.
                if (backStackNames.isNotEmpty()) {
                    fragmentManager.popBackStack()
                    backStackNames.removeAt(
                        backStackNames.lastIndex,
                    )
                } else {
                    activity.finish()
                }
            }
        }
    }

    fun navigateToScreen(
        screen: FragmentScreen,
        addToBackStack: Boolean,
    ) {
        val nextFragment: Fragment = screen.createFragment(fragmentFactory)
        // Whatever sits in the container before the replace, or null if it is empty; this is
        // passed to the hook.
        val currentFragment: Fragment? = fragmentManager.findFragmentById(containerId)

        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setReorderingAllowed(true)

        // Runs before replace is added, so settings that affect only later operations, such as
        // custom animations, take effect.
        prepareTransaction(
            screen,
            fragmentTransaction,
            currentFragment,
            nextFragment,
        )

        screen.prepare()

        // screenKey serves as both fragment tag and back stack name, which is the name BackTo
        // looks for.
        fragmentTransaction.replace(
            containerId,
            nextFragment,
            screen.screenKey,
        )
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(
                screen.screenKey,
            )
            // The key is recorded only when an entry is added, which keeps the record in line with
            // the real back stack.
            backStackNames.add(
                screen.screenKey,
            )
        }
        // commit is asynchronous, but the record already holds the new key for later commands in
        // the batch.
        fragmentTransaction.commit()
    }

    open fun forwardCommand(command: Forward) {
        val screen = command.screen
        when (screen) {
            is NavigationDestination -> {
                val activityIntent = screen.createIntent(
                    context = activity,
                )
                try {
                    // onNavigated runs before the launch, so it has already run when
                    // ActivityNotFoundException is swallowed and no screen opens.
                    screen.onNavigated()
                    activity.startActivity(
                        activityIntent,
                        null,
                    )
                } catch (_: ActivityNotFoundException) {
                    // do nothing
                }
            }

            is FragmentScreen -> {
                navigateToScreen(
                    screen,
                    true,
                )
            }
        }
    }

    open fun replaceWithCommand(command: Replace) {
        val screen = command.screen
        when (screen) {
            is NavigationDestination -> {
                val activityIntent = screen.createIntent(
                    context = activity,
                )
                try {
                    screen.onNavigated()
                    activity.startActivity(
                        activityIntent,
                        null,
                    )
                } catch (_: ActivityNotFoundException) {
                    // do nothing
                }
                // The current activity finishes even when the launch failed.
                activity.finish()
            }

            is FragmentScreen -> {
                // Pops the top entry and pushes the new screen, so depth is unchanged: [A, B] with
                // Replace C becomes [A, C].
                if (backStackNames.isNotEmpty()) {
                    fragmentManager.popBackStack()
                    backStackNames.removeAt(
                        backStackNames.lastIndex,
                    )
                    navigateToScreen(
                        screen,
                        true,
                    )
                } else {
                    // With an empty record, the container content is swapped without a back stack
                    // entry, so a later Back finishes the activity.
                    navigateToScreen(
                        screen = screen,
                        addToBackStack = false,
                    )
                }
            }
        }
    }

    /**
     * An empty hook for subclasses that need to customise the transaction.
     */
    open fun prepareTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment,
    ) {
    }
}
