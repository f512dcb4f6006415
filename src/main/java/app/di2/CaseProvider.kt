/*
 * Switching factory that builds one of three objects, chosen by kind. Kind 0 builds a BtDownloader
 * from a DownloadConfig and wires it to a freshly built network graph. Kind 1 returns
 * ReaderConfig.items, and any other kind returns
 * ReportPlayerBrokerConfiguration.playerReportProvider. Nothing is memoized at this level, so each
 * kind-0 get builds a new downloader with its own network graph.
 */
package app.di2

import app.download.DownloadManagerProvider as ApiServiceFactory
import cache.ReleaseGroupCache
import app.download7.DownloadConfig
import downloader.DownloaderConfiguration
import downloadmodule.MyBooksItemCallbacks
import downloads.BtDownloader
import downloads.InitLogger
import app.session2.UserIdFlowFactory
import holders.ProviderHolder
import injection.ApiModule
import injection.ClientsHolderProvider
import dagger.internal.Preconditions
import app.instance.ReaderUtils
import modules.ConfigModule
import network.NetworkProvider
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import providers.DownloaderConfigHolder
import providers.MultiProvider
import providers.OkHttpClientProvider
import providers.SwitchProvider
import reader.ReaderConfig
import app.report3.ReportPlayerBrokerConfiguration
import javax.inject.Provider

/**
 * Provides one of several dependencies; [kind] selects which one.
 */
class CaseProvider : Factory<Any> {
    /**
     * Its value is cast to the config type that kind expects, so a mismatched provider throws
     * ClassCastException inside get.
     */
    @JvmField
    val source: Provider<*>

    @JvmField
    val component: Any

    /**
     * Values 0 and 1 have their own branches, and every other value takes the else branch.
     */
    @JvmField
    val kind: Int

    constructor(component: Any, source: Provider<*>, kind: Int) {
        this.kind = kind
        this.component = component
        this.source = source
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                // The cast only checks the component's type, and a wrong module throws
                // ClassCastException before any work is done.
                component as MyBooksItemCallbacks
                val config = source.get() as DownloadConfig
                val companion = BtDownloader.Companion
                // The config's HTTP client and both of its interceptor lists feed a single
                // DownloaderConfiguration, which is reused below.
                val downloaderConfig = DownloaderConfiguration(config.httpClient, config.interceptors, config.networkInterceptors)
                // The InitLogger message is logged under BtDownloader's companion before any
                // object is built.
                ReaderUtils.logDebug(companion, InitLogger(downloaderConfig))
                val downloader = BtDownloader()
                val downloaderConfigHolder = DownloaderConfigHolder(downloaderConfig)
                val apiModule = ApiModule()
                val providerHolder = ProviderHolder()
                // DoubleCheck memoizes the factory singleton, so the API service is created at
                // most once per ProviderHolder and is shared by both readers of
                // providerHolder.provider below.
                providerHolder.provider = DoubleCheck.provider<Any?>(ApiServiceFactory.InstanceHolder.INSTANCE)
                val apiServiceProvider = providerHolder.provider
                // The chain runs from the config holder through the switch provider to the OkHttp
                // client provider, and on to the multi provider, which the network provider
                // consumes.
                val switchProvider = SwitchProvider(downloaderConfigHolder, 0)
                val okHttpClientProvider = OkHttpClientProvider(apiModule, switchProvider, 0)
                val multiProvider = MultiProvider(apiModule, okHttpClientProvider, 0)
                // The network provider is memoized so that ClientsHolderProvider gets one network
                // instance however often it asks.
                val networkProvider = DoubleCheck.provider(NetworkProvider(apiServiceProvider, multiProvider, 1))
                val holderProvider = providerHolder.provider
                // This DoubleCheck is read right after it is made, so its caching only matters
                // within this call; the result must be a ReleaseGroupCache or the cast throws.
                val releaseGroupCache = DoubleCheck.provider<Any>(ClientsHolderProvider(networkProvider, holderProvider)).get() as ReleaseGroupCache
                // The interactor is assigned after construction, so the downloader has no
                // interactor until this line runs.
                downloader.downloadInteractor = UserIdFlowFactory(releaseGroupCache)
                return downloader
            }
            1 -> {
                component as ConfigModule
                val config = source.get() as ReaderConfig
                val items = config.items
                // Throws NullPointerException when items is null, so this branch never returns
                // null.
                Preconditions.checkNotNullFromProvides(items)
                return items
            }
            else -> {
                component as ConfigModule
                val config = source.get() as ReportPlayerBrokerConfiguration
                val playerReportProvider = config.playerReportProvider
                // Same null guard: a missing playerReportProvider throws instead of being
                // returned.
                Preconditions.checkNotNullFromProvides(playerReportProvider)
                return playerReportProvider
            }
        }
    }
}
