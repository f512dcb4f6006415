/*
 * Builds a downloader dependency graph from a DownloadConfig and keeps a single handler that
 * queues, pauses and cancels downloads. initialize wires the context, config, case,
 * download-manager and worker providers, then publishes the download-manager provider on
 * DownloadQueueModule. It builds the interactor from the combined provider and stores the handler
 * in instance. Every other method delegates to that interactor or its controller, so initialize
 * must run first. Calls wrapped in runBlocking block the caller's thread until they finish.
 */
package app.download.queue

import app.data.repository.DependencyProvider
import app.di2.CaseProvider
import app.di2.ConfigHolder
import app.di2.ConfigProvider
import app.di2.ContextHolder
import app.di2.ContextProvider
import app.di2.DownloadManagerProvider
import app.di2.ServiceProvider
import app.di2.WorkerProvider
import app.download4.DownloadQueueInteractor
import app.downloads.DownloaderListener
import queuemodule.DownloadQueueModule
import app.log.CustomKeyStore
import app.model.DownloadTag
import component.ProviderBuilder
import app.download7.CrashHandler
import app.download7.DownloadConfig
import injection.MultiConfigProvider
import kotlinx.coroutines.runBlocking
import logging.logDebug
import marker.Initializer
import dagger.internal.DoubleCheck as b_2
import downloadmodule.MyBooksItemCallbacks as m0_2

class BtDownloaderQueueHandler : LegacyAuthMigrationAgent {
    companion object {
        /**
         * Null until initialize completes, because it is assigned as the last step.
         */
        var instance: LegacyAuthMigrationAgent? = null

        @Initializer
        fun initialize(config: DownloadConfig) {
            logDebug(this) { "Initializing Downloader Queue Handler with config: $config" }
            val handler = BtDownloaderQueueHandler()
            val ctxt = ContextHolder(config.context);
            val callback = m0_2();
            // Builds the downloader component; the worker provider is wired locally and not kept on it
            val component = ProviderBuilder().apply {
                contextProvider = ContextProvider(ctxt)
                configProvider = ConfigProvider(ConfigHolder(config), 0)
                // DoubleCheck.provider memoizes the wrapped provider, so each graph node is
                // created once and then reused by everything that depends on it.
                caseProvider = b_2.provider<Any>(CaseProvider(callback, configProvider, 0))
                downloadManagerProvider = b_2.provider<Any>(
                    DownloadManagerProvider(
                        callback,
                        caseProvider,
                        ServiceProvider(callback, configProvider, 0),
                        DependencyProvider(callback, configProvider, 1),
                        configProvider
                    )
                )
            }
            // Depends on the context, download-manager and config providers the apply block set,
            // so it must be built after that block.
            val workerProvider = b_2.provider<Any>(
                WorkerProvider(
                    callback,
                    component.contextProvider,
                    component.downloadManagerProvider,
                    component.configProvider
                )
            )
            // Combines the worker and case providers, and its value is later used as the
            // interactor's CustomKeyStore.
            val provider = b_2.provider(MultiConfigProvider(workerProvider, component.caseProvider))
            // Passes the same memoized download-manager provider that the worker provider uses, so
            // the module and this handler share one download manager.
            DownloadQueueModule.component = DownloadQueueModule.Component(component.downloadManagerProvider as javax.inject.Provider<queuehandler.DownloadQueueHandler>)
            // get() builds the graph here, on the calling thread, and throws ClassCastException if
            // the value is not a CustomKeyStore.
            handler.downloadQueueInteractor =
                DownloadQueueInteractor(provider.get() as CustomKeyStore)
            // Set only after the interactor is assigned, so instance never exposes a handler with
            // an unset interactor.
            instance = handler
        }
    }

    /**
     * lateinit, so each method below throws UninitializedPropertyAccessException until initialize
     * assigns it.
     */
    lateinit var downloadQueueInteractor: DownloadQueueInteractor

    override fun addDownloadListener(downloadListener: DownloaderListener) {
        downloadQueueInteractor.controller.setUser(downloadListener)
    }

    override fun clearDownloadListeners() {
        downloadQueueInteractor.controller.clear()
    }

    /**
     * The url is the same key enqueueDownload stores under, so cancelling removes that entry from
     * the controller.
     */
    override fun cancelDownload(url: String) {
        runBlocking {
            downloadQueueInteractor.controller.removeCustomKey(url)
        }
    }

    override fun pauseDownloads() {
        runBlocking {
            downloadQueueInteractor.pauseDownloads()
        }
    }

    /**
     * Stores downloadTag under the url key, and the tag may be null.
     */
    @Throws(InterruptedException::class)
    override fun enqueueDownload(downloadTag: DownloadTag?, url: String) {
        runBlocking {
            downloadQueueInteractor.controller.setCustomKey(url, downloadTag);
        }
    }

    override fun cancelDownloads() {
        runBlocking {
            downloadQueueInteractor.cancelDownloads()
        }
    }

    /**
     * A null crashHandler is passed through to the controller unchanged.
     */
    override fun setCrashHandler(crashHandler: CrashHandler?) {
        downloadQueueInteractor.controller.setCrashListener(crashHandler)
    }
}
