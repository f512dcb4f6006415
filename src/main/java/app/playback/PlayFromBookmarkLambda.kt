/*
 * Starts playback from a bookmark, first making sure the controller is initialized before its
 * action coordinator is used.
 */
package app.playback

import app.model.Bookmark

class PlayFromBookmarkLambda(
    private val controller: PlaybackController,
    private val bookmarkId: String,
    private val bookmark: Bookmark
) {
    suspend fun invoke(): Any? {
        controller.ensureInitialized()
        return controller.actionCoordinator.playFromBookmark(bookmarkId, bookmark)
    }
}
