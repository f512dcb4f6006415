/*
 * Turns each paged list request, whether by release group, search, series or NorleRel, into a
 * ReleaseListKey and passes it to the API along with the user id. Each fetch takes the first value
 * of the user-id flow; first() suspends until the flow emits and throws NoSuchElementException if
 * the flow completes empty.
 */
package app.release

import kotlinx.coroutines.flow.first

import app.session2.UserIdFlowFactory

class PaginatedReleasesInteractor(
    private val api: ReleaseApi,
    private val contextProvider: UserIdFlowFactory
) {
    suspend fun fetchReleaseGroupReleasesPaginated(
        groupId: String,
        offset: Int,
        limit: Int
    ) = api.fetchByContext(ReleaseListKey.ReleaseGroup(groupId), offset, limit, contextProvider.userIdFlow().first())

    suspend fun fetchSearchReleasesPaginated(
        query: String,
        offset: Int,
        limit: Int
    ) = api.fetchByContext(ReleaseListKey.Search(query), offset, limit, contextProvider.userIdFlow().first())

    suspend fun fetchSeriesReleasesPaginated(
        seriesId: String,
        offset: Int,
        limit: Int
    ) = api.fetchByContext(ReleaseListKey.Series(seriesId, null), offset, limit, contextProvider.userIdFlow().first())

    suspend fun fetchReleasesByNorleRelPaginated(
        norleRelId: String,
        offset: Int,
        limit: Int
    ) = api.fetchByContext(ReleaseListKey.NorleRel(norleRelId), offset, limit, contextProvider.userIdFlow().first())

    /**
     * Unlike the fetches, this hands the whole user-id flow to the API, not a single value.
     */
    fun observeReleases() = api.observeByContext(
        contextProvider.userIdFlow(),
        ReleaseSelectionCriteria(
            includeDownloadStatus = true,
            includeActiveDownloadsProgress = true,
            includeFinishedStatus = true
        )
    )
}
