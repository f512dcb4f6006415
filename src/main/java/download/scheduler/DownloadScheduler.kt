/*
 * Schedules one unique WorkManager job running FileDownloadWorker, limited to the required network
 * type and retried with linear backoff. Construction schedules at once. scheduleWorker can be
 * called again after retryDelay or requiredNetworkType change, since it reads both at call time.
 * Each attempt first checks the existing workers' states to choose an ExistingWorkPolicy, then
 * enqueues.
 */
package download.scheduler

import android.content.Context
import queuehandler.DownloadQueueHandler
import logging.logDebug
import logging.logVerbose
import no.rensavo.sdk.android.downloader.queuehandler.data.worker.FileDownloadWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.download7.CrashHandler
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class DownloadScheduler(val context: Context, val queueHandler: DownloadQueueHandler, defaultRequiredNetworkType: CrashHandler) {

    // Backoff delay of the download worker, in seconds
    var retryDelay: Int = 15

    /**
     * Read each time scheduleWorker builds a request, so changing it affects only later enqueues.
     */
    var requiredNetworkType: CrashHandler = defaultRequiredNetworkType

    val scheduleScope =
        CoroutineScope(Dispatchers.Default)

    /**
     * The single thread keeps the blocking get() off the caller. The launched block has no
     * suspension point, so scheduling attempts run strictly one after another.
     */
    val workerScope =
        CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    private val networkTypeMapper = NetworkTypeMapper.instance

    init {
        // Runs in init, so the first request uses the initial retryDelay of 15 s and the
        // constructor's network type.
        scheduleWorker()
    }

    fun scheduleWorker() {
        workerScope.launch {
            // Query the download worker infos on WorkManager's background executor
            val workManager = WorkManagerImpl.getInstance(context)

            // Keep a pending worker; only a running one gets a fallback worker
            val policy = workManager.getWorkInfosForUniqueWork(WORK_NAME).get()
                ?.filterNotNull()
                ?.takeIf { workInfos ->
                    workInfos.none { state ->
                        state.state in blockingStates
                    }
                }
                ?.let { workInfos ->
                    val workInfoRunning = workInfos.any { state ->
                        state.state == WorkInfo.State.RUNNING
                    }
                    // This is reached only when no worker is blocked or enqueued. For example,
                    // states [RUNNING, SUCCEEDED] give APPEND_OR_REPLACE, queuing a new worker
                    // behind the running one, while [SUCCEEDED] gives KEEP. A blocked or enqueued
                    // worker, or a null list, falls through to the elvis and gives KEEP, leaving
                    // the waiting worker untouched.
                    if (workInfoRunning) {
                        logVerbose(this, FallbackScheduleLog.instance)
                        ExistingWorkPolicy.APPEND_OR_REPLACE
                    } else {
                        ExistingWorkPolicy.KEEP
                    }
                }
                ?: ExistingWorkPolicy.KEEP

            logDebug(this, ScheduleAttemptLog.instance)

            // Only the mapped network type is constrained, and the other flags are false. LINEAR
            // backoff grows by retryDelay seconds per attempt, e.g. 15, 30, 45 s for the default.
            val constraints = OneTimeWorkRequest
                .Builder(FileDownloadWorker::class.java)
                .setConstraints(
                    Constraints(
                        networkTypeMapper(requiredNetworkType),
                        false,
                        false,
                        false,
                        false,
                        -1L,
                        -1L,
                        emptySet()
                    )
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, retryDelay.toLong(), TimeUnit.SECONDS)
                .build()

            WorkManagerImpl
                .getInstance(context)
                .enqueueUniqueWork(WORK_NAME, policy, constraints)
        }
    }

    companion object {
        /**
         * Scheduling and cancellation both use this name, so they act on the same unique work.
         */
        const val WORK_NAME = "download-db61ca27-c2ba-44a9-964e-490695d5a0c6"

        /**
         * States that count as a waiting worker. scheduleWorker keeps such a worker, and
         * CancelPendingWorkersJob cancels it.
         */
        val blockingStates = arrayOf(
            WorkInfo.State.BLOCKED,
            WorkInfo.State.ENQUEUED
        )
    }

}
