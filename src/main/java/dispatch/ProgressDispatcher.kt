package dispatch

import app.content.Progress

/**
 * Queues a progress update of the given user for sending to the server.
 */
interface ProgressDispatcher {
    fun dispatch(progress: Progress, userId: String)
}
