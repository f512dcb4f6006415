package app.progress.dispatch

import retry.RetryOutcome

/**
 * Sends the pending progresses; the outcome tells the worker whether to run again.
 */
interface ProgressDispatcher {
    suspend fun dispatchWithRetry(): RetryOutcome
}
