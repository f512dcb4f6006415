/*
 * Declares the bookmark calls: two return flows scoped by a user session, one suspending lookup
 * may give null, and four suspending calls each return a Result<Unit> and take a nullable user id.
 */
package bookmark

import app.model.Bookmark
import app.model.Position
import kotlinx.coroutines.flow.Flow
import playback2.ActivePlaybackProgress
import result.Result
import app.session2.UserIdFlow as UserSession

/**
 * The user's bookmarks of a release: observed from the local store, fetched, created and deleted
 * through the backend.
 */
interface BookmarkRepository {

    fun observeBookmarkCount(releaseId: String, userSession: UserSession): Flow<Int>

    fun observe(releaseId: String, userSession: UserSession): Flow<List<Bookmark>>

    suspend fun getBookmark(releaseId: String, bookmarkId: String): Bookmark?

    suspend fun fetchBookmarks(userId: String?, releaseId: String): Result<Unit>

    suspend fun deleteBookmark(userId: String?, bookmarkId: String): Result<Unit>

    /**
     * Takes the whole playback progress, while submitUpdate below takes only a track id and a
     * position.
     */
    suspend fun submitRequest(userId: String?, releaseId: String, requestData: ActivePlaybackProgress): Result<Unit>

    suspend fun submitUpdate(userId: String?, releaseId: String, trackId: String, position: Position): Result<Unit>
}
