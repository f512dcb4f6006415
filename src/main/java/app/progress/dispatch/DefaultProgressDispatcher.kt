/*
 * Empties a queue of pending progress records one at a time. Each round asks the store for the
 * next pending id and fetches that record from the client. It then dispatches the record through
 * the store and reports the result back to the client. Success and Error both mark the record
 * processed and continue to the next one, so only a Retry result stops the run early.
 * dispatchWithRetry turns the run into COMPLETE when the queue is empty, or RETRY when the run
 * stopped early or threw.
 */
package app.progress.dispatch

import logging.logError
import logging.logInfo
import logging.logVerbose
import logging.logWarn
import model.DispatchResult
import kotlin.coroutines.cancellation.CancellationException
import app.progress.client.DispatchClient
import app.progress.record.ProgressRecord
import retry.RetryOutcome
import storage.PendingProgressStore

/**
 * [ProgressDispatcher] that dispatches pending progresses one by one through [pendingStore]
 * and marks each of them as processed through [client].
 *
 * @property client provides pending progresses and marks them as processed
 * @property pendingStore provides the id used to look up the next pending progress and dispatches it
 *
 */
internal class DefaultProgressDispatcher(
    ds: DispatchClient,
    private val pendingStore: PendingProgressStore
) : ProgressDispatcher {

    private val client: DispatchClient = ds

    /**
     * Starts as RETRY so that an exception other than cancellation thrown anywhere in the loop is logged and still yields
     * RETRY. COMPLETE is returned only once the pending queue is drained.
     */
    override suspend fun dispatchWithRetry(): RetryOutcome {
        var retryOutcome: RetryOutcome = RetryOutcome.RETRY

        runCatching {

            // True means no pending record remained, and false means a dispatch asked to be
            // retried.
            val isPendingDispatching = processPendingProgresses()

            val message: () -> String
            if (isPendingDispatching) {
                message = DispatchCompleteMessage
                logInfo(message)
                retryOutcome = RetryOutcome.COMPLETE
            } else {
                retryOutcome = RetryOutcome.RETRY
                message = DispatchRetryMessage
                logInfo(message)
            }
        }.onFailure {

            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // logged and reported as RETRY.
            if (it is CancellationException) throw it
            logError(it, null, DispatchErrorMessage)
        }

        return retryOutcome
    }

    private companion object {

        val DispatchSuccessLogger: () -> String = { "Progress dispatch successfully done" }

        /**
         * Builds its text from the record's entity id and type only when invoked.
         */
        class DispatchErrorLogger(val record: ProgressRecord) : () -> String {

            override fun invoke(): String =
                "Error while dispatching progress ${record.progress.entityId} (${record.progress.entityType})"
        }

        val DispatchRetryLogger: () -> String = { "Requested dispatching retry" }

        val DispatchRejectedLogger: () -> String = { "Dispatch client reported unsuccessful dispatch" }

        /**
         * Takes a record and returns the message supplier, so each dispatched record gets its own
         * log text.
         */
        val DispatchingLogger: (ProgressRecord) -> () -> String = { record ->

            {
                "Dispatching progress ${record.progress.entityId}: ${record.progress.stopPosition} " +
                        "(${record.progress.entityType})"
            }
        }
    }

    private suspend fun handleClientDispatch(record: ProgressRecord): Boolean {

        // The record is dispatched under its own sessionId, which is also passed to every
        // updateProcessedProgress call below.
        val result = pendingStore.dispatch(record.progress, record.sessionId)
        val response = when (result) {

            is DispatchResult.Success -> {

                logVerbose(DispatchSuccessLogger)

                // This id from the store's returned record, which may be null, becomes the last
                // argument when marking the progress processed.
                val trimmedToProgressId: String? = result.record.id

                client.updateProcessedProgress(
                    record.progress.entityId,
                    record.progress.entityType,
                    record.sessionId,
                    trimmedToProgressId
                )

                true
            }

            DispatchResult.Retry -> {

                logWarn(DispatchRetryLogger)

                false
            }

            is DispatchResult.Error -> {

                logError(DispatchErrorLogger(record))

                // An Error is also marked processed, with null instead of an id. Returning true
                // lets the loop move past the failing record rather than stalling on it.
                client.updateProcessedProgress(
                    record.progress.entityId,
                    record.progress.entityType,
                    record.sessionId,
                    null
                )

                true
            }
        }

        // response is false only for Retry, so the rejection is logged together with the retry
        // warning.
        return when {
            response -> true
            else -> {
                logError(DispatchRejectedLogger)
                false
            }
        }
    }

    private suspend fun processPendingProgresses(): Boolean {
        // A null id and a null record both end the run as drained and return true.
        val pendingProgressId: String? = pendingStore.nextPendingId()
        val pendingProgress: ProgressRecord? =
            pendingProgressId?.let { client.getNextPendingProgress(it) }

        if (pendingProgress == null) {
            return true
        }

        logVerbose(DispatchingLogger(pendingProgress))

        val isDispatchingComplete: Boolean = handleClientDispatch(pendingProgress)

        return when {
            // Recurses once per dispatched record, so call depth grows with queue length. For
            // example, three records followed by an empty lookup make four calls that return true.
            isDispatchingComplete -> processPendingProgresses()
            else -> false
        }
    }
}
