/*
 * Starts a fetch of an actor's top releases and observes them through ReleaseApi, with both calls
 * keyed by ReleaseListKey.Top for the actor id. The fetch reads a single user id through
 * firstBlocking before calling the API. The observer passes the user-id flow itself, not one value
 * taken from it.
 */
package app.actor.interactor

import app.coroutines.firstBlocking
import app.model.ReleaseBundle
import app.model.SortType
import app.release.ReleaseApi
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import result.Result

class ActorInteractor(
    val actorRepository: ActorRepository,
    private val releaseApi: ReleaseApi,
    private val userIdFlowFactory: UserIdFlowFactory,
) {
    /**
     * The Result<Unit> reports only success or failure and carries no release data.
     */
    suspend fun fetchActorTopReleases(actorId: String): Result<Unit> {
        val releaseContext = ReleaseListKey.Top(actorId)
        val userId = userIdFlowFactory.userIdFlow().firstBlocking()
        return releaseApi.fetchByContextType(releaseContext, userId)
    }

    fun getActorReleases(actorId: String, sortType: SortType): Flow<List<ReleaseBundle>> {
        val userIdFlow = userIdFlowFactory.userIdFlow()
        // It uses the same Top(actorId) key as fetchActorTopReleases, so both calls address one
        // release list, and it asks for download, progress and finished flags on each bundle.
        val criteria = ReleaseSelectionCriteria(
            releaseContext = ReleaseListKey.Top(actorId),
            sortType = sortType,
            includeDownloadStatus = true,
            includeActiveDownloadsProgress = true,
            includeFinishedStatus = true
        )
        return releaseApi.observeByContext(userIdFlow, criteria)
    }
}
