package bookmark

import app.data.dao.BookmarkDao
import no.rensavo.data.common.db.BeatDatabase

internal class BookmarkLocalDataSource(
    private val db: BeatDatabase
) {
    /**
     * The DAO is fetched once at construction and shared by every coroutine using this source.
     */
    val bookmarkDao: BookmarkDao = db.bookmarkDao()
}
