package outcome

/** How a report dispatch run ended: every queued report handled, or some left for a retry. */
enum class DispatchOutcome {
    Complete,
    Incomplete,
}
