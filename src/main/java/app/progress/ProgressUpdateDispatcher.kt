package app.progress

import app.content.Progress

/**
 * Receives each progress that leaves a [ProgressUpdateHandler], with the id of its user.
 */
typealias ProgressUpdateDispatcher = suspend (progress: Progress, userId: String) -> Unit
