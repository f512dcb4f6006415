package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.BookmarkEntity
import app.data.UserBookmarkEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {

    /**
     * Stores the bookmark row, then links its id to the user in user_bookmark. Both inserts
     * REPLACE, so a row or link with the same key is overwritten.
     */
    suspend fun addBookmark(userId: String, bookmark: BookmarkEntity) {
        insertBookmark(bookmark)
        insertUserBookmark(UserBookmarkEntity(bookmarkId = bookmark.id, userId = userId))
    }

    /**
     * Clears this user's user_bookmark links for the release's tracks, stores the given bookmark
     * rows, then links each of them to the user. An empty list only clears.
     */
    suspend fun replaceBookmarks(userId: String, entityId: String, bookmarks: List<BookmarkEntity>) {
        deleteUserBookmarksForRelease(userId, entityId)
        insertBookmarks(bookmarks)
        insertUserBookmarks(bookmarks.mapTo(ArrayList()) { UserBookmarkEntity(bookmarkId = it.id, userId = userId) })
    }

    /**
     * The deletes and the inserts commit together. They remove this user's bookmarks of the
     * release and the given row itself, then store the row and link it to the user.
     */
    @Transaction
    suspend fun addBookmarkForRelease(userId: String, bookmark: BookmarkEntity, entityId: String) {
        deleteBookmarksForRelease(userId, entityId)
        deleteBookmark(bookmark.id)
        insertBookmark(bookmark)
        insertUserBookmark(UserBookmarkEntity(bookmarkId = bookmark.id, userId = userId))
    }
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: BookmarkEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmarks(items: List<BookmarkEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserBookmark(userBookmark: UserBookmarkEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserBookmarks(userBookmarks: ArrayList<UserBookmarkEntity>)

    @Query("DELETE FROM bookmarks WHERE userId = :userId AND entityId = :entityId")
    suspend fun deleteBookmarksForRelease(userId: String, entityId: String)

    @Query("DELETE FROM user_bookmarks WHERE userId = :userId AND entityId = :entityId")
    suspend fun deleteUserBookmarksForRelease(userId: String, entityId: String)

    @Query("SELECT * FROM bookmark WHERE bookmark.bookmark_id = :bookmarkId")
    suspend fun getBookmark(bookmarkId: String): BookmarkEntity?

    @Query("SELECT COUNT(*) FROM bookmarks WHERE userId = :userId AND entityId = :entityId")
    fun observeBookmarkCount(userId: String, entityId: String): Flow<Int>

    @Query("SELECT * FROM bookmarks WHERE userId = :userId AND entityId = :entityId ORDER BY position ASC")
    fun observeBookmarks(userId: String, entityId: String): Flow<List<BookmarkEntity>>

    @Query("DELETE FROM bookmark WHERE bookmark_id = :bookmarkId")
    suspend fun deleteBookmark(bookmarkId: String)

    @Query("DELETE FROM user_bookmark WHERE user_bookmark.user_id = :userId AND user_bookmark.bookmark_id = :bookmarkId")
    suspend fun deleteUserBookmark(userId: String, bookmarkId: String)
}
