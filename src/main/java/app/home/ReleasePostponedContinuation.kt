/*
 * Merges three inputs: the deduplicated route flow, the release loader's emissions mapped through
 * PostponedActionsMapper, and the postpone flag. It then posts each resulting action's info to the
 * search query. A postponed state yields null and distinct drops repeats, so the query receives
 * null once when postponing begins.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest
import flow.combineLatest
import flow.distinct
import flow.withSwitching
import logging.logVerbose
import app.renratro.PostponedActionsMapper
import no.rensavo.presentation.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import flow.FlowWrapper

internal suspend fun CoroutineScope.releasePostponedActions(viewModel: HomeViewModel) {
    val userIds = FlowWrapper(viewModel.navContainerStateDispatcher.routeFlow().distinct())
    val dataSource = viewModel.renraTroDataSource
    val releases = dataSource.finishReleaseLoader.observe()
    val repository = dataSource.actionHolder.repository
    // While postponing is active no action is emitted (null).
    val postponedActions = combineLatest(
        userIds,
        releases.withSwitching(PostponedActionsMapper(null, null, repository)),
        viewModel.postponeState.isPostponed
    ) { _, action, postponed -> if (postponed) null else action }.distinct()
    // collectLatest abandons an unfinished handler when a newer value arrives.
    postponedActions.collectLatest { action ->
        logVerbose { "Handling postponed action $action" }
        viewModel.searchQuery.postValue(action?.actionInfo)
    }
}
