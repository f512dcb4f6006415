package component

import android.content.Context
import app.di2.ConfigProvider
import javax.inject.Provider

/**
 * The downloader component's providers, filled in by BtDownloaderQueueHandler.initialize: the
 * context, the configuration, the downloader and the download queue handler.
 */
class ProviderBuilder {
    lateinit var contextProvider: Provider<Context>
    lateinit var configProvider: ConfigProvider
    lateinit var caseProvider: Provider<Any>
    lateinit var downloadManagerProvider: Provider<Any>
}
