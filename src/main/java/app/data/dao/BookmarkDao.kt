package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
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
     * Deletes the given bookmark row, then links its id to the user in user_bookmarks. A REPLACE
     * insert overwrites any link that has the same key.
     */
    suspend fun saveBookmark(userId: String, bookmark: BookmarkEntity) {
        deleteBookmark(bookmark)
        insertBookmark(UserBookmarkEntity(bookmarkId = bookmark.id, userId = userId))
    }

    /**
     * Clears this user's user_bookmarks links for the entity, deletes the given bookmark rows,
     * then links each of them to the user. An empty list only clears.
     */
    suspend fun replaceBookmarks(userId: String, entityId: String, bookmarks: List<BookmarkEntity>) {
        deleteUserBookmarksForRelease(userId, entityId)
        deleteBookmarks(bookmarks)
        getBookmarkIds(userId, entityId)
        insertBookmarks(bookmarks.map { UserBookmarkEntity(bookmarkId = it.id, userId = userId) })
    }

    /**
     * The three deletes and the insert commit together. They remove the entity's bookmarks for
     * every user, then this user's, then the given row itself.
     */
    @Transaction
    suspend fun replaceBookmark(userId: String, bookmark: BookmarkEntity, entityId: String) {
        deleteBookmarksForItem(entityId)
        deleteBookmarksForRelease(userId, entityId)
        deleteBookmark(bookmark)
        insertBookmark(UserBookmarkEntity(bookmarkId = bookmark.id, userId = userId))
    }
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: UserBookmarkEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmarks(items: List<UserBookmarkEntity>)

    @Query("DELETE FROM bookmarks WHERE userId = :userId AND entityId = :entityId")
    suspend fun deleteBookmarksForRelease(userId: String, entityId: String)

    @Query("DELETE FROM user_bookmarks WHERE userId = :userId AND entityId = :entityId")
    suspend fun deleteUserBookmarksForRelease(userId: String, entityId: String)

    @Query("DELETE FROM bookmarks WHERE entityId = :entityId")
    suspend fun deleteBookmarksForItem(entityId: String)

    @Query("SELECT * FROM bookmarks WHERE entityId = :entityId")
    suspend fun getBookmarksForRelease(entityId: String): List<BookmarkEntity>

    @Query("SELECT COUNT(*) FROM bookmarks WHERE userId = :userId AND entityId = :entityId")
    fun observeBookmarkCount(userId: String, entityId: String): Flow<Int>

    @Query("SELECT * FROM bookmarks WHERE userId = :userId AND entityId = :entityId ORDER BY position ASC")
    fun observeBookmarks(userId: String, entityId: String): Flow<List<BookmarkEntity>>

    /**
     * Only bookmarks that also have a matching fts_bookmarks row are returned.
     */
    @Query("""
    SELECT fi.bookmarkId AS id 
    FROM bookmarks bo 
    INNER JOIN fts_bookmarks fi 
        ON bo.bookmarkId = fi.bookmarkId 
    WHERE bo.userId = :userId 
        AND bo.entityId = :entityId
""")
    suspend fun getBookmarkIds(userId: String, entityId: String): List<String>

    @Delete
    suspend fun deleteBookmark(item: BookmarkEntity)

    @Delete
    suspend fun deleteBookmarks(items: List<BookmarkEntity>)
}
