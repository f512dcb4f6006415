/*
 * Pairs bookmark store calls with the current user id and starts playback from bookmarks through
 * the playback controller. The suspend store methods take the user id from the first value of the
 * session user id flow, then pass it with their own arguments. Both play overloads clear the
 * presenter's sync pause only when the controller returns Success. Car-mode creation takes its
 * position from the first playback view-state event rather than from a caller.
 */
package app.bookmark

import api.ReaderController
import app.logging.Logger2
import app.model.Bookmark
import app.model.Position
import app.session2.UserIdFlowFactory
import bookmark.BookmarkRepository
import flow.FlowUtils
import kotlinx.coroutines.flow.Flow
import playback2.ActivePlaybackProgress
import playback2.PlaybackInteractor
import playback2.PlayerViewState
import result.Result

class BookmarkInteractor internal constructor(
    val bookmarkStore: BookmarkRepository,
    private val playbackStateDispatcher: PlayerViewState,
    private val playbackController: PlaybackInteractor,
    private val playbackPresenter: ReaderController,
    private val eventTracker: Logger2,
    val sessionProvider: UserIdFlowFactory
) {
    /**
     * Observe the bookmarks of the given release
     */
    fun observeBookmarks(releaseId: String): Flow<List<Bookmark>> {
        // Passes the user id flow itself rather than one resolved id, unlike the suspend methods
        // below.
        return bookmarkStore.observe(
            releaseId,
            sessionProvider.userIdFlow()
        )
    }
    
    /**
     * Fetch the first page of bookmarks
     */
    suspend fun fetchBookmarks(playbackId: String): Result<Unit> {
        val userId = FlowUtils.first(sessionProvider.userIdFlow())
        return bookmarkStore.fetchBookmarks(userId, playbackId)
    }
    
    /**
     * Delete a bookmark
     */
    suspend fun deleteBookmark(bookmarkId: String): Result<Unit> {
        val userId = FlowUtils.first(sessionProvider.userIdFlow())
        return bookmarkStore.deleteBookmark(userId, bookmarkId)
    }
    
    /**
     * Add a new bookmark with position information
     */
    suspend fun createBookmark(playbackId: String, label: String, descriptionText: String, position: Position): Result<Unit> {
        // The label goes only to the event tracker; submitUpdate receives the description and
        // position but not the label.
        eventTracker.setUserName(label)
        
        val userId = FlowUtils.first(sessionProvider.userIdFlow())
        return bookmarkStore.submitUpdate(userId, playbackId, descriptionText, position)
    }
    
    /**
     * Play from a bookmark; on success syncing is no longer paused
     */
    suspend fun playFromBookmark(bookmarkId: String, seekTime: String): Result<Unit> {
        val playbackResult = playbackController.playFromBookmark(bookmarkId, seekTime)
        // Only a Success clears the sync pause; an Error is returned unchanged and the pause state
        // is left alone.
        if (playbackResult is Result.Success) {
            val status = (playbackResult as Result.Success<Unit>).data
            playbackPresenter.setSyncPaused(false)
            return playbackResult
        }
        return playbackResult
    }
    
    /**
     * Play a bookmark item; on success syncing is no longer paused
     */
    suspend fun playFromBookmark(bookmarkId: String, playbackSpeed: Bookmark): Result<Unit> {
        // This overload takes a Bookmark and calls playFromBookmarkPosition instead of the
        // seek-time variant, with the same success handling.
        val playResult = playbackController.playFromBookmarkPosition(bookmarkId, playbackSpeed)
        if (playResult is Result.Success) {
            val result = (playResult as Result.Success<Unit>).data
            playbackPresenter.setSyncPaused(false)
            return playResult
        }
        return playResult
    }
    
    /**
     * Save current position as a bookmark for car mode
     */
    suspend fun createCarModeBookmark(descriptionText: String): Result<Unit> {
        // A null first event returns the error before any tracking or store call happens.
        val currentState = FlowUtils.first(playbackStateDispatcher.events) as ActivePlaybackProgress?
            ?: return Result.Error("No playback progress available")
        
        // The current item's id is sent to the tracker before the bookmark is written.
        eventTracker.setUserName(currentState.item.itemId)
        
        val userId = FlowUtils.first(sessionProvider.userIdFlow())
        // A null from submitRequest becomes the same error message as a missing playback state.
        return bookmarkStore.submitRequest(userId, descriptionText, currentState) ?: Result.Error("No playback progress available")
    }
}
