package bookmark

import app.data.BookmarkEntity
import app.data.dao.BookmarkDao
import app.useractions.saveBookmark
import kotlinx.coroutines.flow.Flow
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.BookmarkDto

class BookmarkLocalDataSource(
    private val db: BeatDatabase
) {
    /**
     * The DAO is fetched once at construction and shared by every coroutine using this source.
     */
    val bookmarkDao: BookmarkDao = db.bookmarkDao()

    /** The database the repository's writes run their transactions on. */
    val database: BeatDatabase get() = db

    fun observeCount(userId: String, releaseId: String): Flow<Int> = bookmarkDao.observeBookmarkCount(userId, releaseId)

    /** Replaces the user's stored bookmarks of the release with the fetched ones. */
    suspend fun persistBookmarks(userId: String, releaseId: String, bookmarks: List<BookmarkDto>) =
        PersistBookmarksCoroutine(this, userId, releaseId, bookmarks).invoke()

    suspend fun replaceBookmark(clientId: String, dto: BookmarkEntity) = PersistBookmarkCoroutine(this, clientId, dto).invoke()

    /** Puts the bookmark as the server stored it in place of the one made under [localId]. */
    suspend fun persistBookmark(userId: String, bookmark: BookmarkDto, localId: String) = saveBookmark(userId, bookmark, localId)

    suspend fun delete(userId: String, bookmarkId: String) {
        bookmarkDao.deleteUserBookmark(userId, bookmarkId)
        bookmarkDao.deleteBookmark(bookmarkId)
    }
}
