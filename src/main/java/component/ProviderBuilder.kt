package component

import android.content.Context
import app.download7.DownloadConfig
import javax.inject.Provider

/**
 * The downloader component's providers, filled in by BtDownloaderQueueHandler.initialize: the
 * context, the configuration, the downloader and the download queue handler.
 */
class ProviderBuilder {
    lateinit var contextProvider: Provider<Context>
    lateinit var configProvider: Provider<DownloadConfig>
    lateinit var caseProvider: Provider<Any>
    lateinit var downloadManagerProvider: Provider<Any>
}
