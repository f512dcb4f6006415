/*
 * Removes a bookmark locally: first its row by id, then through deleteBookmarksForRelease with the
 * owner and that same id.
 */
package bookmark

import app.data.dao.BookmarkDao

internal class DeleteBookmarkCoroutine(
    private val dataSource: BookmarkLocalDataSource,
    private val bookmarkId: String,
    private val ownerId: String
) {
    suspend fun invoke() {
        val bookmarkDao: BookmarkDao = dataSource.bookmarkDao
        bookmarkDao.deleteBookmark(bookmarkId)
        bookmarkDao.deleteBookmarksForRelease(ownerId, bookmarkId)
    }
}
