/*
 * Plugin that, when the application initializes, logs a message and launches a queue handler init
 * job in the download queue scope. initialize returns before that job finishes.
 */
package app.playback

import android.app.Application
import app.downloads.QueueCoroutineScope
import app.downloads.QueueHandlerInitJob
import app.fn.Plugin
import kotlinx.coroutines.launch
import logging.logInfo

/**
 * Plugin that initializes download queue infrastructure on application start.
 */
class DownloadRuntimeInitializer(
    private val downloadQueueHandlerInitializer: QueueCoroutineScope
) : Plugin {

    override fun initialize(app: Application) {
        logInfo(InitLogger)
        val initializer = downloadQueueHandlerInitializer
        // The job is given the same scope it is launched in.
        initializer.launch { QueueHandlerInitJob(initializer).run() }
    }

    override val priority: Int = 30000000

    /** Log message supplier for runtime initialization. */
    private object InitLogger : () -> String {
        override fun invoke() = "Initializing download runtime"
    }
}
