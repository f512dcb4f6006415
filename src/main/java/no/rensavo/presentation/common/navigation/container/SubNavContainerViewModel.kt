package no.rensavo.presentation.common.navigation.container

import app.navigation3.HomeNavigator
import app.subnav.NavContainerStateDispatcher
import app.viewmodel.base.BaseViewModel
import javax.inject.Inject
import mybooks.MyBooksLayoutResolver

/**
 * Only the state dispatcher is public; the router and resolver stay private.
 */
class SubNavContainerViewModel @Inject constructor(
    private val router: HomeNavigator,
    val navContainerStateDispatcher: NavContainerStateDispatcher,
    private val eventHandler: MyBooksLayoutResolver
) : BaseViewModel() {

}
