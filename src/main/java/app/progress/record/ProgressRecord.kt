package app.progress.record

import app.content.Progress

/**
 * A stored progress with the session (user) it belongs to.
 */
data class ProgressRecord(
    val progress: Progress,
    val sessionId: String,
)
