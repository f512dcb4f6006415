/*
 * Coordinates loading of releases and release groups between a remote source, a release API and
 * the current user's id. Fetch methods take the first user id emitted by the session flow and
 * return the Result of the save or fetch call they make. Observe methods instead pass the whole
 * user id flow to the release API along with a query built from criteria and sort type.
 */
package releasegroup

import app.model.ReleaseBundle
import app.model.SortType
import app.release.ReleaseApi
import app.release.ReleaseListKey
import app.release.ReleaseQuery
import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import result.Result

class ReleaseGroupInteractor(
    val remoteSource: BeatRepository,
    val repository: ReleaseApi,
    val session: UserIdFlowFactory
) {

    suspend fun fetchReleaseGroup(playlistId: String): Result<Unit> {
        // A remote error is returned unchanged, so nothing is saved and the session is never read.
        val tracks = when (val result = remoteSource.fetchReleaseGroup(playlistId)) {
            is Result.Success -> result.data
            is Result.Error -> return result
        }
        // first() suspends until the session flow emits a user id.
        val userId = session.userIdFlow().first()
        return repository.saveReleaseGroup(userId, tracks)
    }

    suspend fun fetchReleases(criteria: ReleaseSelectionCriteria): Result<Unit> {

        val userId = session.userIdFlow().first()
        return repository.fetchReleases(criteria, userId)

    }

    /** Fetches the releases of one catalogue list (new releases, recommended, purchased, ...). */
    suspend fun fetchReleases(key: ReleaseListKey): Result<Unit> =
        fetchReleases(ReleaseSelectionCriteria(releaseContext = key))

    /**
     * Here the remote source itself receives the user id, and its Result is returned directly.
     */
    suspend fun fetchUserReleaseGroups(): Result<Unit> {
        val userId = session.userIdFlow().first()
        return remoteSource.fetchUserReleaseGroups(userId)
    }

    /** The releases of one list or release group, in the given order, each marked when the user downloaded (or is downloading) or finished it (as the app's other release lists are). */
    fun observeReleaseGroups(sortType: SortType, key: ReleaseListKey): Flow<List<ReleaseBundle>> =
        observeReleaseGroups(sortType, ReleaseSelectionCriteria(releaseContext = key, includeDownloadStatus = true, includeActiveDownloadsProgress = true, includeFinishedStatus = true))

    fun observeReleaseGroups(
        sortType: SortType,
        criteria: ReleaseSelectionCriteria
    ): Flow<List<ReleaseBundle>> {
        // The flow is passed unresolved, unlike the fetch methods, which use only its first value.
        val userId = session.userIdFlow()
        return repository.observeReleases(
            userId,
            ReleaseQuery(
                criteria,
                sortType,
                includeReleases = true,
                includeSeries = true,
                includeBundles = true
            )
        )
    }
}
