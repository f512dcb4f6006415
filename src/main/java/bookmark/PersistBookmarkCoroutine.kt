/*
 * Stores one bookmark entity locally under the given id through the DAO's addBookmark.
 */
package bookmark

import app.data.BookmarkEntity

internal class PersistBookmarkCoroutine(
    private val dataSource: BookmarkLocalDataSource,
    private val bookmarkId: String,
    private val bookmarkEntity: BookmarkEntity
) {
    suspend fun invoke() {
        dataSource.bookmarkDao.addBookmark(bookmarkId, bookmarkEntity)
    }
}
