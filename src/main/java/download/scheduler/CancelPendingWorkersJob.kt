package download.scheduler

import a3.b_2
import a3.v_2
import logging.logDebug
import logging.logVerbose
import r2.WorkManagerImpl
import rg.CoroutineScope

internal class CancelPendingWorkersJob(private val scheduler: DownloadScheduler) {
    /**
     * Cancels every download worker still BLOCKED or ENQUEUED; running workers are left alone.
     */
    suspend fun run(scope: CoroutineScope) {
        // Query the download worker infos on WorkManager's background executor
        val workManager = WorkManagerImpl.getInstance(scheduler.context)
        val statusRunnable = v_2(workManager)
        workManager.d.c().execute(statusRunnable)
        // A null or empty result cancels nothing.
        statusRunnable.a.get()
            ?.filterNotNull()
            ?.filter { workInfo ->
                workInfo.b in DownloadScheduler.blockingStates
            }
            ?.forEach { workInfo ->
                logVerbose(scope, CancelWorkerLog(workInfo))
                // Cancel the worker by its id
                val cancelManager = WorkManagerImpl.getInstance(scheduler.context)
                cancelManager.d.d(b_2(cancelManager, workInfo.a))
            }

        // Runs whether or not any worker matched the filter.
        logDebug(scope, TerminateQueueLog.instance)
        scheduler.queueHandler.terminate()
    }
}
