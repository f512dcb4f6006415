/*
 * Builds the download queue handler once per provider and hands it out, with a mutex around setup.
 * get() checks the lateinit field and calls init() when it is unset. init() checks again under the
 * lock, so callers racing on first use run setup only once. Setup reads the current user id, calls
 * markProcessing for that user and moves IN_PROGRESS releases back to PENDING. It then picks a
 * network type from a stored Wi-Fi-only flag and passes a DownloadConfig to
 * BtDownloaderQueueHandler.initialize before taking its instance.
 */
package app.downloads

import app.model.DownloadStatus2
import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import repository.ListingRepository
import app.mapping2.TrackKeyFactory
import app.session2.UserIdFlowFactory
import app.download7.DownloadConfig
import app.download7.CrashHandler as NetworkType
import app.download.queue.BtDownloaderQueueHandler
import app.instance.ReaderUtils as DownloaderLogger

class DownloadQueueHandlerSuspendProvider(
    context: Context,
    downloadQueue: PersistentDownloadQueue,
    downloaderFactory: TrackKeyFactory,
    scope: OkHttpClient,
    sessionStore: ListingRepository,
    downloadRepository: DownloadStatusSource,
    tokenProvider: UserIdFlowFactory
) {
    private val context = context
    private val downloadQueue = downloadQueue
    private val downloaderFactory = downloaderFactory
    private val scope = scope
    private val sessionStore = sessionStore
    private val downloadRepository = downloadRepository
    private val tokenProvider = tokenProvider
    private lateinit var downloadQueueHandler: DownloadQueueHandler
    private val fileStore = Mutex()

    companion object {
        private object InitLogMessage : () -> Any {
            override fun invoke() = "Initializing DownloaderQueueHandler"
        }
    }

    suspend fun get(): DownloadQueueHandler {
        // This check runs without the lock; a false result is checked again inside init().
        if (!::downloadQueueHandler.isInitialized) {
            init()
        }
        return downloadQueueHandler
    }

    suspend fun init() {
        return fileStore.withLock {
            // A caller that waited on the mutex finds the handler already set here and skips setup
            // entirely.
            if (!::downloadQueueHandler.isInitialized) {
                DownloaderLogger.logInfo(this, InitLogMessage)
                val downloadingUserId = tokenProvider.userIdFlow().first()
                downloadRepository.markProcessing(downloadingUserId)
                downloadRepository.updateReleaseStatus(
                    downloadingUserId,
                    DownloadStatus2.IN_PROGRESS,
                    newStatus = DownloadStatus2.PENDING
                )

                // Only an explicit true selects UNMETERED; false or null in the first emitted
                // value selects CONNECTED.
                val downloadOnlyOnWifi = sessionStore.tertiaryQuery().flow.first() == true
                val networkSettings = DownloadConfig(
                    context,
                    downloadQueue,
                    downloaderFactory,
                    scope,
                    if (downloadOnlyOnWifi) NetworkType.UNMETERED else NetworkType.CONNECTED
                )
                BtDownloaderQueueHandler.initialize(networkSettings)
                // If initialize leaves no instance, the field stays unset and the exception
                // propagates after withLock releases the mutex, so a later get() runs the whole
                // setup again.
                BtDownloaderQueueHandler.instance?.let { downloadQueueHandler = it }
                    ?: throw IllegalStateException("Downloader Queue Handler is not initialized, initWithConfiguration() should be called " +
                        "before requesting an instance")
            }
        }
    }
}

/** The callers' name for the provider. */
typealias DownloadQueueHandlerProvider = DownloadQueueHandlerSuspendProvider
