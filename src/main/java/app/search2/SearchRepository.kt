package app.search2

import app.model.Actor
import app.model.PageMetadata
import app.model.SearchDataBundle
import app.model.Series
import app.remote.SearchType
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The catalogue search and the recent queries of each user, as SearchInteractor and the search
 * screens use them (search2.BeatSearchRepository is the app's).
 */
interface SearchRepository {

    /** Keeps [query] among the recent queries of [userId]. */
    suspend fun saveQuery(userId: String?, query: String)

    /** The recent queries of the user that [userIdFlow] gives, the newest first. */
    fun observeQueries(userIdFlow: Flow<String?>): Flow<List<String>>

    /** The first page of each of [types] for [query]; emits again as the stored results change. */
    fun search(userIdFlow: Flow<String?>, query: String, types: List<SearchType>): Flow<Result<SearchDataBundle>>

    /**
     * Fetches and stores one page of the actors found for [query]; a paged list asks for a page by
     * the position of its first item ([page]: the last position it shows, plus one).
     */
    suspend fun searchActors(query: String, page: Int, pageSize: Int): Result<PageMetadata>

    /** Fetches and stores one page of the series found for [query], from item position [page]. */
    suspend fun searchSeries(query: String, page: Int, pageSize: Int): Result<PageMetadata>

    /** The actors of the pages searched so far. */
    fun observeActors(): Flow<List<Actor>>

    /** The series of the pages searched so far. */
    fun observeSeries(): Flow<List<Series>>
}
