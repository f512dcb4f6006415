/*
 * Links the release repository to the session's user. One call refreshes the trending list for the
 * user current at call time. The other builds a flow of release bundles for a chosen list and sort
 * order.
 */
package app.mybooks

import app.model.ReleaseBundle
import app.model.SortType
import app.release.ReleaseApi
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import result.Result

class MyBooksInteractor(
    val repository: ReleaseApi,
    val sessionProvider: UserIdFlowFactory,
) {

    suspend fun fetchRecentReleases(): Result<Unit> {
        // Only the first emitted user id is used, so this fetch does not follow a later user
        // change.
        val userName = sessionProvider.userIdFlow().first()
        return repository.fetchByContextType(
            key = ReleaseListKey.Trending,
            userName = userName,
        )
    }

    fun releasesFlow(
        sortType: SortType,
        contextType: ReleaseListKey,
    ): Flow<List<ReleaseBundle>> {
        // The whole user-id flow is passed on, not a single value read from it.
        val userArgFlow = sessionProvider.userIdFlow()
        // Requests download, active-progress and finished status, but not features or
        // protection-support status.
        val selectionCriteria = ReleaseSelectionCriteria(
            releaseContext = contextType,
            sortType = sortType,
            includeDownloadStatus = true,
            includeActiveDownloadsProgress = true,
            includeFinishedStatus = true,
            includeFeatures = false,
            includeProtectionSupportedStatus = false,
        )
        return repository.observeByContext(userArgFlow, selectionCriteria)
    }
}
