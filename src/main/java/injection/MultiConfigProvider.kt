/*
 * Merges three injection factories chosen by kind. Kind 0 yields the configured cache store or a
 * QueryHolder. Kind 1 pairs a scheduler with a downloader in a ScheduledDownloader. Any other kind
 * returns the dispatcher config's player engine after a not-null check.
 */
package injection

import apiconfig.ApiClientConfiguration
import app.util2.CommonUtils
import dispatchconfig.DispatcherConfig
import downloads.Downloader
import app.data.repository.QueryHolder
import download.scheduler.DownloadScheduler
import app.download5.ScheduledDownloader

class MultiConfigProvider : dagger.internal.Factory<Any?> {
    private val module: Any
    private val provider: javax.inject.Provider<*>
    // Selects which of the three merged factories this instance acts as.
    private val kind: Int

    constructor(module: Any, provider: javax.inject.Provider<*>, kind: Int) {
        this.kind = kind
        this.module = module
        this.provider = provider
    }

    /**
     * Fixes kind 1 and stores the downloader provider in module, which get later casts back to a
     * Provider.
     */
    constructor(provider: javax.inject.Provider<*>, module: javax.inject.Provider<*>) {
        this.kind = 1
        this.provider = provider
        this.module = module
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val config = provider.get() as ApiClientConfiguration
                // When no cache store is configured, every call creates a new QueryHolder.
                config.cacheStore ?: QueryHolder()
            }
            1 -> {
                val scheduler = provider.get() as DownloadScheduler
                val downloader = (module as javax.inject.Provider<*>).get() as Downloader
                ScheduledDownloader(scheduler, downloader)
            }
            else -> {
                val config = provider.get() as DispatcherConfig
                val engine = config.playerEngine
                CommonUtils.checkNotNullProvides(engine)
                engine
            }
        }
    }
}
