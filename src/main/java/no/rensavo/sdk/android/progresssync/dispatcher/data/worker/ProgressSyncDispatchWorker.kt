/*
 * Runs the pending progress dispatch as a WorkManager coroutine job. The constructor builds a
 * DefaultProgressDispatcher from the shared ExecutorFactory scheduler's DAO and the provider's
 * pending store. doWork calls dispatchWithRetry once per run and maps its outcome to success or
 * retry, capping retries at MAX_ATTEMPTS.
 */
package no.rensavo.sdk.android.progresssync.dispatcher.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.progress.dispatch.DefaultProgressDispatcher
import app.progress.dispatch.ProgressDispatcher
import app.executor.ExecutorFactory
import dagger.internal.Preconditions
import logging.logError
import logging.logInfo
import logging.logWarn
import retry.RetryOutcome

class ProgressSyncDispatchWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Stays null when the scheduler was not set up at construction time; doWork then skips the
     * run.
     */
    private var progressDispatcher: ProgressDispatcher? = null

    init {
        ExecutorFactory.scheduler?.let {
            val progressDao = it.createDao()
            val provider = it.config.provider
            // A missing provider or pending store throws here, while the worker is being built,
            // rather than during dispatch.
            Preconditions.checkNotNull(provider)
            val pendingStore = provider.pendingStore
            Preconditions.checkNotNull(pendingStore)
            progressDispatcher = DefaultProgressDispatcher(
                ds = progressDao,
                pendingStore = pendingStore,
            )
        } ?: logWarn { "Progress sync dispatcher module is not yet initialized" }
    }

    override suspend fun doWork(): Result {
        return try {
            logInfo { "Starting progress sync dispatch worker" }

            if (runAttemptCount > 0) logInfo { "Worker retry attempt $runAttemptCount" }

            val dispatcher = progressDispatcher

            if (dispatcher == null) {
                logWarn { "Skipping worker execution due to uninitialized component" }
                // Reported as success so WorkManager does not keep rescheduling work that cannot
                // run yet.
                Result.success()
            } else {
                when (dispatcher.dispatchWithRetry()) {
                    RetryOutcome.COMPLETE -> Result.success()

                    RetryOutcome.RETRY ->
                        if (runAttemptCount < MAX_ATTEMPTS) {
                            Result.retry()
                        } else {
                            logInfo { "Retry attempts limit exceeded, stopping retries" }
                            Result.success()
                        }
                }
            }
        } catch (throwable: Throwable) {
            // Any thrown error, including one from dispatchWithRetry, ends the job as failed with
            // no further retry.
            logError(throwable) { "Progress sync worker dispatch error occurred" }
            Result.failure()
        }
    }

    private companion object {
        const val MAX_ATTEMPTS = 5
    }
}
