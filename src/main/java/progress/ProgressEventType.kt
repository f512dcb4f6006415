package progress

/**
 * Why a progress record was dispatched.
 */
enum class ProgressEventType {
    ITEM_SUBMIT_ACTIVE,
    ITEM_BEFORE_SUBMIT_ACTIVE,
    ITEM_BEFORE_SUBMIT_PAUSED,
    PROGRESS,
    SEEK,
    PAUSE,
    STOP,
    END,
    DESTROY,
    ERROR,
    BUFFERING
}
