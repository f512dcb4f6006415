package app.progress

import app.content.Progress

/**
 * A pipe between a progress emitter and its receivers: progress goes in through
 * [handleProgressUpdate] and [handleUpdate] hands what comes out to the dispatcher (the Kotlin
 * form of ProgressUpdateHandler.java, which stays unbuilt).
 */
interface ProgressUpdateHandler {
    suspend fun handleUpdate(update: ProgressUpdateDispatcher)

    suspend fun handleProgressUpdate(progress: Progress, cacheKey: String)
}
