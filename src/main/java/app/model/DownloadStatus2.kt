package app.model

/**
 * State of one queued download item; stored by name.
 */
enum class DownloadStatus2 {
    PENDING,
    IN_PROGRESS,
    PAUSED,
    PROCESSING,
    COMPLETED,
    FAILED,
    CANCELLED,
    MIGRATE_COMPLETED
}
