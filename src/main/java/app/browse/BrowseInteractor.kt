/*
 * Waits for a user id, then fetches layout sections for it.
 */
package app.browse

import app.layout.LayoutRepository
import app.logging.Logger2
import app.session2.UserIdFlowFactory
import flow.awaitFirst
import kotlinx.coroutines.flow.filterNotNull
import result.Result

class BrowseInteractor(
    val layoutRepository: LayoutRepository,
    val eventTracker: Logger2,
    val userIdFlowFactory: UserIdFlowFactory
) {

    suspend fun fetchContent(): Result<Unit> {
        // Suspends until the first non-null id arrives; null emissions are skipped instead of
        // ending the wait.
        val userId = userIdFlowFactory.userIdFlow().filterNotNull().awaitFirst()
        return layoutRepository.fetchLayoutSections(userId)
    }
}
