package storage

import app.content.Progress
import model.DispatchResult

/**
 * Where pending progresses go: names the session whose progress is due next and sends one.
 */
interface PendingProgressStore {
    suspend fun nextPendingId(): String?

    suspend fun dispatch(progress: Progress, sessionId: String): DispatchResult
}
