/*
 * Ties a PrimaryViewModel navigator to a Cicerone NavigatorHolder across activity lifecycle calls.
 * attach builds the navigator, onResume registers it with the holder, and detach removes it. Each
 * registration change is logged with a message that is built lazily.
 */
package app.navigation

import logging.logDebug
import app.navigation2.PrimaryViewModel
import app.navigation2.PrimaryViewModelFactory
import com.github.terrakok.cicerone.NavigatorHolder
import androidx.fragment.app.FragmentActivity

class NavigatorLifecycleObserver constructor(
    navigatorHolder: NavigatorHolder,
    private val navigatorFactory: PrimaryViewModelFactory
) : NavigatorLifecycleHost {

    private var navigator: PrimaryViewModel? = null
    private val navigatorHolder: NavigatorHolder = navigatorHolder

    override fun attach(owner: FragmentActivity) {
        navigator = navigatorFactory.create(owner)
    }

    override fun detach() {
        // The navigator field is kept here, so a later onResume can register the same instance
        // again without another attach.
        navigatorHolder.removeNavigator()
        logDebug(this, UnregisteredNavigator)
    }

    override fun onResume() {
        // Before attach the navigator is null, so nothing is set, yet the registered message is
        // still logged.
        navigator?.let { navigatorHolder.setNavigator(it) }
        logDebug(this, RegisteredNavigator)
    }

    object UnregisteredNavigator : () -> Any {
        override fun invoke(): Any {
            return "Unregistered navigator"
        }
    }

    object RegisteredNavigator : () -> Any {
        override fun invoke(): Any {
            return "Registered navigator"
        }
    }
}
