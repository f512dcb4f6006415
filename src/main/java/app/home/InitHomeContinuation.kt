/*
 * Reads the current context id once and compares it with the value saved under "user_id". On a
 * change, it swaps the router stack on the main thread for a home container built from the first
 * emitted route.
 */
package app.home

import flow.firstValue
import logging.logVerbose
import dispatch.runOnMainThread
import no.rensavo.presentation.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation5.HomeContainerScreenFactory
import app.navigation5.LazyScreenFactory

/**
 * Stores the current user id and resets the navigation stack when it differs
 * from the one saved before.
 */
internal suspend fun CoroutineScope.initHome(viewModel: HomeViewModel) {
    val userId = viewModel.progressRepository.getCurrentContext().firstValue()
    val previousUserId = viewModel.savedState.get<String>("user_id")
    // When no id was saved, as on a first start, the reset is skipped and the id is only stored.
    if (previousUserId != null && previousUserId != userId) {
        logVerbose { "User id changed, Performing nav stack reset" }
        runOnMainThread {
            viewModel.router.replace(
                LazyScreenFactory(null, null, HomeContainerScreenFactory(viewModel.navContainerStateDispatcher.routeFlow().firstValue(), 0))
            )
        }
    }
    viewModel.savedState["user_id"] = userId
}
