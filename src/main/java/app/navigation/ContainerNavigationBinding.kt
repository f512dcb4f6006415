package app.navigation

import app.epub.resource.ResourceHost
import app.navigation2.SecondaryViewModel
import app.navigation2.SecondaryViewModelFactory
import app.navigation4.f_2
import androidx.fragment.app.p_2

class ContainerNavigationBinding constructor(
    val host: ResourceHost,
    val navigatorFactory: SecondaryViewModelFactory
) : ContainerNavigatorBinder {

    /**
     * All four fields start null and are set after construction, so check before use.
     */
    var navigator: SecondaryViewModel? = null
    var navigatorHolder: f_2? = null
    var containerTag: String? = null
    var owner: p_2? = null
}
