package searchlocal

import app.data.SearchQueryEntity
import app.data.dao.SearchQueryDao
import no.rensavo.data.common.db.BeatDatabase

/**
 * The user's search history: each query a user searched, newest first. Saving a query again moves
 * it to the front, as the table keeps one row per query and user.
 */
class SearchLocalDataSource(db: BeatDatabase) {

    val queryDao: SearchQueryDao = db.searchQueryDao()

    /** Stores the query under a new id, so it becomes the newest. */
    suspend fun saveQuery(userId: String, query: String) {
        queryDao.insertSearchQuery(SearchQueryEntity(0, query, userId))
    }
}
