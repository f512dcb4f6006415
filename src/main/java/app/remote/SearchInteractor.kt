/*
 * Saves a search query under the current user's id, which it takes from the session's user-id flow
 * through awaitFirst.
 */
package app.remote

import app.logging.Logger2
import app.search2.SearchRepository
import app.session2.UserIdFlowFactory
import flow.awaitFirst

class SearchInteractor(
    val repository: SearchRepository,
    val eventTracker: Logger2,
    val sessionProvider: UserIdFlowFactory
) {
    /**
     * Saves the search query for the current user
     */
    suspend fun saveQuery(query: String) {
        val userId = sessionProvider.userIdFlow().awaitFirst()
        repository.saveQuery(userId, query)
    }
}
