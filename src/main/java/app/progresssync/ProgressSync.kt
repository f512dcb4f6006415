package app.progresssync

import app.content.Progress

/**
 * Stores a progress update of the given user in the client's progress store.
 */
interface ProgressSync {
    fun syncProgress(progress: Progress, userId: String)
}
