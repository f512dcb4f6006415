/*
 * Cancels every download worker that is still waiting (blocked or enqueued) under the scheduler's
 * unique work name, then shuts down the scheduler's queue handler. The Future's get() blocks the
 * calling thread until WorkManager returns the worker list. A running worker is not matched by the
 * filter, so it is left alone.
 */
package download.scheduler

import logging.logDebug
import logging.logVerbose
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.CoroutineScope

internal class CancelPendingWorkersJob(private val scheduler: DownloadScheduler) {
    suspend fun run(scope: CoroutineScope) {
        // Query the download worker infos on WorkManager's background executor
        val workManager = WorkManagerImpl.getInstance(scheduler.context)
        workManager.getWorkInfosForUniqueWork(DownloadScheduler.WORK_NAME).get()
            ?.filterNotNull()
            ?.filter { workInfo ->
                workInfo.state in DownloadScheduler.blockingStates
            }
            ?.forEach { workInfo ->
                logVerbose(scope, CancelWorkerLog(workInfo))
                // Cancel the worker by its id
                val cancelManager = WorkManagerImpl.getInstance(scheduler.context)
                cancelManager.cancelWorkById(workInfo.id)
            }

        // This runs only after all cancellations have been issued, so the queue is shut down once
        // the waiting workers are gone.
        logDebug(scope, TerminateQueueLog.instance)
        scheduler.queueHandler.shutdown()
    }
}
