package searchlocal

import app.data.SearchQueryEntity
import app.data.dao.SearchQueryDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.rensavo.data.common.db.BeatDatabase

/**
 * The user's search history: each query a user searched, newest first. Saving a query again moves
 * it to the front, as the table keeps one row per query and user.
 */
class SearchLocalDataSource(db: BeatDatabase) {

    val queryDao: SearchQueryDao = db.searchQueryDao()

    /** The user's past queries, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun observeQueries(userId: String): Flow<List<String>> =
        (queryDao.observeSearchQueries(userId) as Flow<List<SearchQueryEntity>>).map { queries -> queries.map { it.query } }

    /** Stores the query under a new id, so it becomes the newest. */
    suspend fun saveQuery(userId: String, query: String) {
        queryDao.insertSearchQuery(SearchQueryEntity(0, query, userId))
    }
}
