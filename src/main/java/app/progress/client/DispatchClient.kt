package app.progress.client

import app.content.Progress
import app.progress.record.ProgressRecord

/**
 * The local store of progress records the dispatcher works through, per user.
 */
interface DispatchClient {
    suspend fun getNextPendingProgress(userId: String): ProgressRecord?

    suspend fun saveNewProgress(progress: Progress, userId: String)

    suspend fun saveProgress(progress: Progress, userId: String)

    suspend fun updateExistingProgress(progress: Progress, userId: String)

    /**
     * Marks the record of entity [id] of type [progressId] for user [type] as dispatched: with the
     * server's [serverId], or, when null, just no longer pending.
     */
    suspend fun updateProcessedProgress(id: String, progressId: String, type: String, serverId: String?)
}
