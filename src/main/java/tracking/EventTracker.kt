package tracking

/**
 * Sends on what the progress dispatcher has stored: each saved progress is followed by [flush],
 * which schedules the upload of the pending progresses.
 */
interface EventTracker {
    fun flush()
}
