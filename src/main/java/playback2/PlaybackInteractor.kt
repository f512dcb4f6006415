package playback2

import app.logging.PlaybackCommand
import app.model.Bookmark
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The playback actions the app offers; each suspends until the action is handed to the player.
 */
interface PlaybackInteractor {
    suspend fun togglePlayback(command: PlaybackCommand): Result<Unit>

    suspend fun playTrack(releaseId: String, command: PlaybackCommand, type: PlaybackItemType): Result<Unit>

    suspend fun playFromBookmarkPosition(releaseId: String, bookmark: Bookmark): Result<Unit>

    suspend fun playFromBookmark(releaseId: String, bookmarkId: String): Result<Unit>

    suspend fun pause()

    suspend fun fastForward()

    suspend fun rewind()

    suspend fun stop()

    suspend fun resume()

    /** Plays on from the release the user last played, on this or another device. */
    suspend fun submitLastPlayedRelease()

    /**
     * Plays the active release again from [source] (null: wherever it can be had), keeping its position.
     */
    suspend fun resubmitActiveRelease(releaseId: String, source: PlaybackSource?, type: PlaybackItemType? = null): Result<Unit>

    suspend fun seekTo(positionMs: Int)

    suspend fun switchToNextReleaseTrack()

    fun observeState(): Flow<*>
}
