package report

/**
 * The event that closed a listening report.
 */
enum class ReportAction {
    ITEM_SUBMIT_ACTIVE,
    ITEM_SUBMIT_PAUSED,
    PERIODIC,
    SEEK,
    SPEED_CHANGE,
    PAUSE,
    STOP,
    END,
    DESTROY,
    ERROR,
    BUFFERING
}
