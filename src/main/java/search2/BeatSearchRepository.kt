package search2

import api.errors.ApiError
import app.buffer.CappedQueue
import app.content.PaginatedCollection
import app.downloads.DownloadRepository
import app.model.Actor
import app.model.DownloadStatus
import app.model.PageMetadata
import app.model.ReleaseBundle
import app.model.SearchDataBundle
import app.model.Series
import app.release2.ReleaseLocalDataSource
import app.release2.fetchFinishedReleasesByIds
import app.remote.SearchType
import app.search2.SearchRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import release2.ReleaseRemoteDataSource
import releasedownload.ReleaseDownloadManager
import result.Result
import searchdao.SearchDao
import searchlocal.SearchLocalDataSource

/**
 * The catalogue search: the first page of each kind of result for a query, the found releases kept
 * up to date with the user's downloads, their progress and finished releases; the further pages of
 * found actors and series, kept in this repository as they are fetched; and the recent queries of
 * each user.
 */
class BeatSearchRepository(
    private val localDataSource: SearchLocalDataSource,
    val searchApi: SearchRemoteDataSource,
    private val searchDao: SearchDao,
    private val releaseLocalDataSource: ReleaseLocalDataSource,
    private val releaseRemoteDataSource: ReleaseRemoteDataSource,
    private val downloadRepository: DownloadRepository,
    private val downloadManager: ReleaseDownloadManager,
    private val seriesCache: CappedQueue,
    private val actorsCache: CappedQueue,
    private val downloadProgress: Flow<Map<String, Int>>,
) : SearchRepository {

    /** A failed search, carrying the error of the request that failed. */
    class SearchException(val error: ApiError) : Exception(error.message)

    override suspend fun saveQuery(userId: String?, query: String) {
        // A guest's queries are not kept.
        if (userId != null) localDataSource.saveQuery(userId, query)
    }

    override fun observeQueries(userIdFlow: Flow<String?>): Flow<List<String>> =
        userIdFlow.flatMapLatest { userId -> flow { loadQueries(userId, emptyList(), localDataSource) } }

    /**
     * Searches the requested kinds at once. One failed request fails the whole search; otherwise
     * the results are emitted again whenever the found releases' downloads, their progress or
     * finished state change.
     */
    override fun search(userIdFlow: Flow<String?>, query: String, types: List<SearchType>): Flow<Result<SearchDataBundle>> = flow {
        val (releases, actors, series) = coroutineScope {
            val releases = async { if (SearchType.RELEASE in types) searchApi.fetchReleasesPaginated(query, 0, PAGE_SIZE) else null }
            val actors = async { if (SearchType.ACTOR in types) searchApi.fetchActorsPaginated(query, 0, PAGE_SIZE) else null }
            val series = async { if (SearchType.SERIES in types) searchApi.fetchSeriesPaginated(query, 0, PAGE_SIZE) else null }
            Triple(releases.await(), actors.await(), series.await())
        }
        // Without found releases to follow, or with a request failed, the bundle or its first error stands once.
        if (releases !is Result.Success || actors is Result.Error || series is Result.Error) {
            emit(mapSearchErrors(releases as? Result.Error, actors, series))
            return@flow
        }
        val releasePage = releases.data
        val releaseIds = releasePage.items.map { it.id }
        // The server's answer which of them the user finished sets their finished marks anew (fetchFinishedStatuses).
        val userId = userIdFlow.first()
        if (userId != null && releaseIds.isNotEmpty()) fetchFinishedReleasesByIds(releaseRemoteDataSource, releaseLocalDataSource, userId, releaseIds)
        // Maps the page with the download statuses, the active downloads' progress and the finished ids.
        @Suppress("UNCHECKED_CAST")
        val mapReleases = SearchReleasesLambda(releasePage, null) as suspend (Map<String, DownloadStatus?>, Map<String, Int>, List<String>) -> Result<PaginatedCollection<ReleaseBundle>>
        emitAll(
            combine(
                downloadManager.observeStatuses(downloadRepository, releaseIds, userIdFlow),
                downloadProgress,
                searchDao.observeFinished(releaseIds, userIdFlow),
                mapReleases,
            ).map { found -> mapSearchErrors(found, actors, series) },
        )
    }

    override suspend fun searchActors(query: String, page: Int, pageSize: Int): Result<PageMetadata> =
        when (val result = searchApi.fetchActorsPaginated(query, page, pageSize)) {
            is Result.Success -> {
                actorsCache.addAllItems(result.data.items)
                Result.Success(PageMetadata(result.data.moreItemsAvailable, result.data.lastItemPosition))
            }
            is Result.Error -> result
        }

    override suspend fun searchSeries(query: String, page: Int, pageSize: Int): Result<PageMetadata> =
        when (val result = searchApi.fetchSeriesPaginated(query, page, pageSize)) {
            is Result.Success -> {
                seriesCache.addAllItems(result.data.items)
                Result.Success(PageMetadata(result.data.moreItemsAvailable, result.data.lastItemPosition))
            }
            is Result.Error -> result
        }

    @Suppress("UNCHECKED_CAST")
    override fun observeActors(): Flow<List<Actor>> = actorsCache.items as StateFlow<List<Actor>>

    @Suppress("UNCHECKED_CAST")
    override fun observeSeries(): Flow<List<Series>> = seriesCache.items as StateFlow<List<Series>>

    private companion object {
        /** The page size the paginated lists use. */
        const val PAGE_SIZE = 50
    }
}
