package progressstore

import app.content.Progress
import model.DispatchResult
import syncservice.ProgressSyncService
import tokens.TokenProvider

/**
 * The remote end of the progress sync: sends one progress for a user and tells of access
 * changes. As the dispatcher's [storage.PendingProgressStore], the pending progresses are those
 * of the user whose token it holds.
 */
interface PendingProgressStore : storage.PendingProgressStore, TokenProvider {

    fun setListener(listener: ProgressSyncService.AccessListener?)

    fun submitProgress(progress: Progress, userId: String): DispatchResult

    override suspend fun nextPendingId(): String? = getAccessToken()

    override suspend fun dispatch(progress: Progress, sessionId: String): DispatchResult = submitProgress(progress, sessionId)
}
