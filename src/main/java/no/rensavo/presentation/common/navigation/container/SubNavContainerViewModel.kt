package no.rensavo.presentation.common.navigation.container

import app.navigation3.HomeNavigator
import app.subnav.NavContainerStateDispatcher
import app.viewmodel.base.BaseViewModel
import javax.inject.Inject
import mybooks.MyBooksLayoutResolver

/**
 * The router and resolver are internal: the container fragment's back callback and init action use them.
 */
class SubNavContainerViewModel @Inject constructor(
    val router: HomeNavigator,
    val navContainerStateDispatcher: NavContainerStateDispatcher,
    val eventHandler: MyBooksLayoutResolver
) : BaseViewModel() {

}
