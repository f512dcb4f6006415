package queuemodule

import javax.inject.Provider
import queuehandler.DownloadQueueHandler

/**
 * Holds the download queue component once the downloader is set up, for the download worker that
 * WorkManager builds on its own.
 */
object DownloadQueueModule {
    @Volatile
    var component: Component? = null

    class Component(val downloadQueueHandlerProvider: Provider<DownloadQueueHandler>)
}
