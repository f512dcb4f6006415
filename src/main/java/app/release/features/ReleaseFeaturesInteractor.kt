/*
 * Fetches feature data for one release for the current user by passing its id to ReleaseApi. The
 * call returns only success or failure.
 */
package app.release.features

import app.coroutines.firstBlocking
import app.release.ReleaseApi
import app.session2.UserIdFlowFactory
import result.Result

class ReleaseFeaturesInteractor(
    private val catalog: ReleaseApi,
    private val contextProvider: UserIdFlowFactory,
    internal val featuresStore: ReleaseFeaturesStore
) {

    suspend fun fetchReleaseFeatures(releaseId: String): Result<Unit> {
        // The features parameter takes a list, so the single id becomes a one-item list.
        val features = listOf(releaseId)
        val userId = contextProvider.userIdFlow().firstBlocking()
        return catalog.fetchReleasesForUser(userId, limit = null,features = features)
    }

}
