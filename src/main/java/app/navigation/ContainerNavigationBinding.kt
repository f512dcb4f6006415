/*
 * Holds the navigation wiring for one container: a host, a factory for SecondaryViewModel
 * navigators, and nullable slots that are filled in later.
 */
package app.navigation

import host.ContainerHost as ResourceHost
import app.navigation2.SecondaryViewModel
import app.navigation2.SecondaryViewModelFactory
import com.github.terrakok.cicerone.NavigatorHolder
import androidx.fragment.app.Fragment

class ContainerNavigationBinding constructor(
    val host: ResourceHost,
    val navigatorFactory: SecondaryViewModelFactory
) : ContainerNavigatorBinder {

    /**
     * These four fields all start null, so any code that reads them must handle null.
     */
    var navigator: SecondaryViewModel? = null
    var commandBuffer: NavigatorHolder? = null
    var containerName: String? = null
    var fragment: Fragment? = null
}
