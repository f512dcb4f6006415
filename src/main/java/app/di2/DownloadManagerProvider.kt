/*
 * Factory that, on each get, pulls a downloader, queue, store and config from its providers and
 * builds a new ParallelDownloadQueueHandler. The config supplies the limit on parallel downloads.
 * The constructor accepts loosely typed providers and narrows them with casts.
 */
package app.di2

import app.download7.DownloadConfig
import downloadmodule.MyBooksItemCallbacks
import app.log.Logger2 as DownloadQueue
import downloads.Downloader
import dagger.internal.Factory
import app.download5.ParallelDownloadQueueHandler
import download.resolver.DownloadResolver as DownloadStore
import storeinjection.StoreProvider
import javax.inject.Provider

/**
 * Builds the parallel download queue handler from its providers.
 */
class DownloadManagerProvider : Factory<Any> {
    @JvmField
    val downloaderProvider: Provider<Downloader>

    @JvmField
    val storeProvider: Provider<DownloadStore>

    @JvmField
    val queueProvider: Provider<DownloadQueue>

    @JvmField
    val module: MyBooksItemCallbacks

    @JvmField
    val configProvider: Provider<DownloadConfig>

    /**
     * These casts are unchecked because of erasure, so a provider that yields the wrong type fails
     * only later, when get uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        module: MyBooksItemCallbacks,
        downloaderProvider: Provider<*>,
        queueProvider: ServiceProvider,
        storeProvider: StoreProvider,
        configProvider: Provider<DownloadConfig>
    ) {
        this.module = module
        this.downloaderProvider = downloaderProvider as Provider<Downloader>
        this.queueProvider = queueProvider as Provider<DownloadQueue>
        this.storeProvider = storeProvider as Provider<DownloadStore>
        this.configProvider = configProvider
    }

    /**
     * Nothing is cached: the providers are queried in the order downloader, queue, store, config,
     * and every call returns a new handler.
     */
    override fun get(): Any {
        val downloader = downloaderProvider.get()
        val queue = queueProvider.get()
        val store = storeProvider.get()
        val config = configProvider.get()
        // config.parallelDownloads becomes the handler's concurrency limit.
        return ParallelDownloadQueueHandler(downloader, queue, store, config.parallelDownloads)
    }
}
