/*
 * A WorkManager coroutine worker that sends queued reports through a dispatcher built from the
 * module singleton when the worker is constructed. If the module is missing, it logs and returns
 * success, so no retry is scheduled. An incomplete dispatch retries a bounded number of times. Any
 * thrown error yields failure.
 */
package no.rensavo.sdk.android.report.dispatcher.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.dispatch2.DefaultReportDispatcher
import app.dispatch2.DispatcherMarker
import dispatchermodule.ReportDispatcherModule
import logging.logException
import logging.logInfo
import logging.logWarn
import outcome.DispatchOutcome

internal class ReportDispatcherWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    var dispatcher: DefaultReportDispatcher? = null

    init {
        // Read once per worker instance, so work created before the module exists skips that run.
        val component = ReportDispatcherModule.instance

        if (component != null) {
            dispatcher =
                DefaultReportDispatcher(
                    dispatchReportsUseCase = component.dispatchReportsUseCase(),
                    dispatchClient = component.configurationModule.configuration.dispatchClient,
                )
        } else {
            logWarn { "Report dispatcher module is not yet initialized" }
        }
    }

    override suspend fun doWork(): Result =
        try {
            logInfo { "Starting report dispatch worker" }

            if (runAttemptCount > 0) {
                logInfo { "Worker retry attempt $runAttemptCount" }
            }

            // A local copy lets the null check smart-cast the mutable property.
            val dispatcher = dispatcher

            if (dispatcher == null) {
                logWarn { "Skipping worker execution due to uninitialized component" }
                Result.success()
            } else {
                when (dispatcher.handleClientDispatch()) {
                    DispatchOutcome.Complete -> {
                        Result.success()
                    }

                    DispatchOutcome.Incomplete -> {
                        // runAttemptCount starts at 0, so runs 0 to 4 request a retry and run 5
                        // stops as success, which allows six runs in all.
                        if (runAttemptCount < 5) {
                            Result.retry()
                        } else {
                            logInfo { "Retry attempts limit exceeded, stopping retries" }
                            Result.success()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            logException(e) { "Report worker dispatch error occurred" }
            Result.failure()
        }
}
