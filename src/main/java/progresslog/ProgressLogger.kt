package progresslog

import app.content.Progress

/**
 * Keeps the latest progress of each entity for a user in the progress sync client's store.
 */
interface ProgressLogger {
    fun logProgress(progress: Progress, userId: String)
}
