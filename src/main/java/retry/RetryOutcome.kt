package retry

/**
 * Whether a dispatch run finished its queue or must be retried later.
 */
enum class RetryOutcome {
    COMPLETE,
    RETRY
}
