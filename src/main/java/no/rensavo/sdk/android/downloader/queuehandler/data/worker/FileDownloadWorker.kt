/*
 * WorkManager worker that runs one pass of the download queue and maps the outcome to a work
 * result. The queue handler is taken from DownloadQueueModule's component when the worker is
 * constructed. If that component is absent, the handler stays uninitialised and doWork reports
 * success without doing anything. A SUCCESS outcome maps to success, RETRY maps to retry, and any
 * thrown error maps to failure.
 */
package no.rensavo.sdk.android.downloader.queuehandler.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import logging.logError
import logging.logInfo
import logging.logWarn
import queuehandler.DownloadQueueHandler
import queuemodule.DownloadQueueModule
import queueresult.DownloadQueueResult

class FileDownloadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    private val scope = SupervisorJob()

    private lateinit var downloadQueueHandler: DownloadQueueHandler

    init {
        val queueComponent = DownloadQueueModule.component

        if (queueComponent != null) {
            downloadQueueHandler = queueComponent.downloadQueueHandlerProvider.get()
        } else {
            logWarn { "Downloader queue handler module is not yet initialized" }
        }
    }

    override suspend fun doWork(): Result {
        return try {
            logInfo { "Starting download worker" }
            if (runAttemptCount > 0) {
                logInfo { "Worker retry attempt $runAttemptCount" }
            }

            // Checking isInitialized avoids an UninitializedPropertyAccessException on the
            // lateinit field. Returning success means this run is not rescheduled.
            if (!::downloadQueueHandler.isInitialized) {
                logWarn { "Skipping worker execution due to uninitialized component" }

                return Result.success()
            }

            val result = withContext(scope) {
                // The when has no else branch, so it covers exactly the two outcomes handled here.
                when (downloadQueueHandler.processQueue()) {
                    DownloadQueueResult.SUCCESS -> Result.success()
                    DownloadQueueResult.RETRY -> Result.retry()
                }
            }

            result

        } catch (e: Throwable) {
            logError(e) { "Download worker error occurred" }

            Result.failure()
        }
    }
}
