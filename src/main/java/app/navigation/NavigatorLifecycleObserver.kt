package app.navigation

import app.logging.ReadingSectionStore
import app.navigation2.PrimaryViewModel
import app.navigation2.PrimaryViewModelFactory
import app.navigation4.f_2
import app.navigation4.i_2
import androidx.fragment.app.u_2

class NavigatorLifecycleObserver constructor(
    navigatorHolder: f_2,
    private val navigatorFactory: PrimaryViewModelFactory
) : NavigatorLifecycleHost {

    private var navigator: PrimaryViewModel? = null
    private val navigatorHolder: i_2 = navigatorHolder

    override fun attach(owner: u_2) {
        // Each attach creates a fresh navigator, replacing any earlier one.
        navigator = navigatorFactory.create(owner)
    }

    override fun detach() {
        // The navigator field is kept here, so a later resume reuses it.
        navigatorHolder.b()
        ReadingSectionStore.log(this, UnregisteredNavigator)
    }

    override fun onResume() {
        // Nothing is passed on while navigator is null, meaning before any attach has run.
        navigator?.let { navigatorHolder.a(it) }
        ReadingSectionStore.log(this, RegisteredNavigator)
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
