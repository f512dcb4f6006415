package app.di2

import app.download7.DownloadConfig
import downloadmodule.MyBooksItemCallbacks
import downloadqueue.DownloadQueue
import downloads.Downloader
import app.inject2.c_2
import app.download5.ParallelDownloadQueueHandler
import store.DownloadStore
import storeinjection.StoreProvider
import tf.a_2

/**
 * Builds the parallel download queue handler from its providers.
 */
class DownloadManagerProvider : c_2<Any> {
    @JvmField
    val downloaderProvider: a_2<Downloader>

    @JvmField
    val storeProvider: a_2<DownloadStore>

    @JvmField
    val queueProvider: a_2<DownloadQueue>

    @JvmField
    val module: MyBooksItemCallbacks

    @JvmField
    val configProvider: a_2<DownloadConfig>

    /**
     * These casts do not check the type arguments, because generics are erased. A mismatched
     * provider fails only when get() uses its result.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        module: MyBooksItemCallbacks,
        downloaderProvider: c_2<Downloader>,
        queueProvider: ServiceProvider,
        storeProvider: StoreProvider,
        configProvider: a_2<DownloadConfig>
    ) {
        this.module = module
        this.downloaderProvider = downloaderProvider
        this.queueProvider = queueProvider as a_2<DownloadQueue>
        this.storeProvider = storeProvider as a_2<DownloadStore>
        this.configProvider = configProvider
    }

    /**
     * All four providers are resolved on every call, so each call yields a new handler. It uses
     * the parallelDownloads value current at that moment.
     */
    override fun get(): Any {
        val downloader = downloaderProvider.get()
        val queue = queueProvider.get()
        val store = storeProvider.get()
        val config = configProvider.get()
        return ParallelDownloadQueueHandler(downloader, queue, store, config.parallelDownloads)
    }
}
