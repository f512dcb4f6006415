package app.download5

import logging.logDebug
import app.downloads.DownloaderListener
import app.log.CustomKeyStore
import app.download7.CrashHandler
import download.scheduler.CancelDownloadLog
import download.scheduler.DownloadScheduler
import download.scheduler.EnforceSchedulingLog
import download.scheduler.PauseDownloadLog
import download.scheduler.ScheduleDownloadLog
import download.scheduler.UpdateNetworkTypeLog
import download.scheduler.cancelDownloadWorker
import download.scheduler.cancelPendingWorkers
import download.scheduler.networkType
import download.scheduler.pauseDownloadWorker
import download.scheduler.scheduleDownloadWorker
import downloads.Downloader
import kotlinx.coroutines.launch

/**
 * Provides means for scheduling [Downloader] requests via [DownloadScheduler].
 *
 * @property scheduler an instance of [DownloadScheduler]
 * @property downloader an instance of [Downloader]
 */
internal class ScheduledDownloader(
    private val scheduler: DownloadScheduler,
    private val downloader: Downloader
) : CustomKeyStore {

    /** Returns the current list of active and pending [Downloader] requests. */
    override fun getKeys(): Collection<String> = downloader.queuedUrls()

    /** Contains a leverage to attach a [DownloaderListener] to [downloader]. */
    override fun setUser(downloadListener: DownloaderListener) = downloader.addListener(downloadListener)

    /** Contains a leverage to trigger scheduled workers. */
    override fun clear() {
        // Only logs and schedules; no pending url is touched.
        scheduler.logDebug(EnforceSchedulingLog.instance)

        scheduler.scheduleWorker()
    }

    /** Contains a leverage to pause an accepted [Downloader] request. */
    override fun log(url: String) {
        scheduler.logDebug(PauseDownloadLog.instance)

        // Returns at once; the pause runs later in scheduleScope.
        scheduler.scheduleScope.launch {
            scheduler.pauseDownloadWorker(url)
        }
    }

    /** Contains a leverage to schedule a [Downloader] request. */
    override fun setCustomKey(url: String, value: Any?) {
        scheduler.logDebug(ScheduleDownloadLog(url))

        // Fire-and-forget, so a caller cannot tell when or whether scheduling finished.
        scheduler.scheduleScope.launch {
            scheduler.scheduleDownloadWorker(url, value)
        }
    }

    /** Contains a leverage to remove a [Downloader] request. */
    override fun removeCustomKey(url: String) {
        scheduler.logDebug(CancelDownloadLog(url))

        // Fire-and-forget like the others, so the worker may still run briefly after this returns.
        scheduler.scheduleScope.launch {
            scheduler.cancelDownloadWorker(url)
        }
    }

    /** Contains a leverage to update [networkType] of [scheduler]. */
    override fun setCrashListener(listener: CrashHandler) {
        // Setting the same value is a no-op, so pending workers are not cancelled for nothing.
        if (scheduler.networkType == listener)
            return

        scheduler.logDebug(UpdateNetworkTypeLog(listener))

        // Launched in workerScope, so this may still be running when networkType is set and
        // scheduleWorker is called below.
        scheduler.workerScope.launch {
            scheduler.cancelPendingWorkers()
        }

        scheduler.networkType = listener

        scheduler.scheduleWorker()
    }
}
