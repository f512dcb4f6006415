package app.home

import flow.firstValue
import logging.logVerbose
import dispatch.runOnMainThread
import no.rensavo.presentation.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import app.navigation5.ContainerScreen
import app.navigation5.ContentScreen

/**
 * Stores the current user id and resets the navigation stack when it differs
 * from the one saved before.
 */
internal suspend fun CoroutineScope.initHome(viewModel: HomeViewModel) {
    // The first emitted user id is taken once; later changes are not observed here.
    val userId = viewModel.progressRepository.userIdFlow().firstValue()
    val previousUserId = viewModel.SavedStateHandle.get<String>("user_id")
    // No stored id means a first run, so the stack is kept as is.
    if (previousUserId != null && previousUserId != userId) {
        logVerbose { "User id changed, Performing nav stack reset" }
        // The router change runs on the main thread.
        runOnMainThread {
            viewModel.router.replace(
                ContainerScreen(null, null, ContentScreen(viewModel.navStateDispatcher.flow().firstValue(), 0), 3)
            )
        }
    }
    // Saved after the check, so the next call compares against this id.
    viewModel.SavedStateHandle["user_id"] = userId
}
