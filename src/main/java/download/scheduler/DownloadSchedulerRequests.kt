package download.scheduler

import app.download7.CrashHandler

/*
 * The requests app.download5.ScheduledDownloader hands to the scheduler, each going to the queue
 * handler's call of that meaning (its cancel(tag, url) accepts a new request, start(url) pauses
 * one and stop(url) cancels one).
 */

/** The network type the download worker waits for. */
internal var DownloadScheduler.networkType: CrashHandler
    get() = requiredNetworkType
    set(value) {
        requiredNetworkType = value
    }

/** Queues the download of url with its tag, then makes sure a worker runs the queue. */
internal fun DownloadScheduler.scheduleDownloadWorker(url: String, tag: Any?) {
    queueHandler.cancel(tag, url)
    scheduleWorker()
}

internal fun DownloadScheduler.pauseDownloadWorker(url: String) = queueHandler.start(url)

internal fun DownloadScheduler.cancelDownloadWorker(url: String) = queueHandler.stop(url)

/** Cancels the workers that have not started and ends the current queue run. */
internal suspend fun DownloadScheduler.cancelPendingWorkers() = CancelPendingWorkersJob(this).run(workerScope)
