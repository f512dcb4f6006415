package app.model

/**
 * Download state of a whole release, folded from the states of its items.
 */
enum class DownloadStatus {
    NONE,
    PROCESSING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
