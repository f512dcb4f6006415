/*
 * Reads a pending deep-link action from the profile repository's store state and, if one exists,
 * opens the matching screen once navigation has emitted a route. It then clears the stored link on
 * the IO dispatcher.
 */
package app.home

import app.deeplink.DeepLinkAction
import app.instance.ReaderUtils
import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import app.store.ReleaseLocalStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import no.rensavo.presentation.home.HomeViewModel
import state.StateHolder

internal suspend fun handlePendingDeepLinkAction(
    model: HomeViewModel,
) {
    // The casts require the store to be a ReleaseLocalStore whose holder is a StateHolder, with a
    // state that is a DeepLinkAction or null.
    val pendingAction = ((model.profileRepository.store as ReleaseLocalStore)
        .holder as StateHolder)
        .state.value as DeepLinkAction?
    if (pendingAction == null) {
        return
    }
    val navState = model.navContainerStateDispatcher.routeFlow()
    // Handles the action once, on the first navigation state emitted
    navState.first {
        handleDeepLinkAction(model, pendingAction)
        true
    }
}

private suspend fun handleDeepLinkAction(
    model: HomeViewModel,
    action: DeepLinkAction,
) {
    ReaderUtils.logVerbose(model, DeepLinkActionMessage(action))
    // The when covers all four action kinds; a URL action passes its value in string form.
    val navigation: LazyScreenFactory = when (action) {
        is DeepLinkAction.ReleaseAction -> NavigationFactory.forReleaseId(action.value)
        is DeepLinkAction.ActorAction -> NavigationFactory.forActor(action.value)
        is DeepLinkAction.ReleaseGroupAction -> NavigationFactory.forReleaseGroup(action.value)
        is DeepLinkAction.UrlAction -> NavigationFactory.forUrl(action.value.toString())
    }
    model.router.openSection(navigation)
    // Clearing runs only after openSection returns, so if navigation throws, the action stays
    // stored.
    withContext(Dispatchers.IO) {
        clearDeepLink(model)
    }
}
