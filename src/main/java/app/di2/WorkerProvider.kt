/*
 * Two-way factory whose kind is fixed by the constructor chosen: the module form gives kind 0 and
 * the four-provider form gives kind 1. The fields are shared across kinds. In kind 1,
 * queueHandlerProvider supplies an OkHttpClient, configProvider supplies a WorkerConfig, and
 * component is the player config provider. Kind 0 builds a DownloadScheduler, logs its retry delay
 * and checks the delay's range before storing it. Kind 1 builds a new ExoPlayerPlaybackHandler on
 * every call.
 */
package app.di2

import android.content.Context
import app.download7.DownloadConfig
import downloadmodule.MyBooksItemCallbacks
import app.instance.ReaderUtils
import dagger.internal.Factory
import playback.ExoPlayerPlaybackHandler
import app.player.config.PlayerEngineConfiguration
import playerinjection.ContextProvider
import playerinjection.HttpClientProvider
import playerinjection.PlayerConfigProvider
import queuehandler.DownloadQueueHandler
import download.scheduler.DownloadScheduler
import download.scheduler.RetryDelayRangeLog
import download.scheduler.UpdateRetryDelayLog
import javax.inject.Provider
import timeutil.TimeUnits
import workerconfig.WorkerConfig
import workerinjection.WorkerConfigProvider
import okhttp3.OkHttpClient as z_2

/**
 * Provides either the download scheduler or the playback handler; [kind] selects which one.
 */
class WorkerProvider : Factory<Any> {
    @JvmField
    val configProvider: Provider<*>

    @JvmField
    val contextProvider: Provider<*>

    /**
     * In kind 0 this is the module and is only type-checked; in kind 1 it is a provider that
     * branch 1 calls get on.
     */
    @JvmField
    val component: Any

    @JvmField
    val kind: Int

    /**
     * Despite its name, in kind 1 this supplies the OkHttpClient.
     */
    @JvmField
    val queueHandlerProvider: Provider<*>

    constructor(
        contextProvider: ContextProvider,
        httpClientProvider: HttpClientProvider,
        workerConfigProvider: WorkerConfigProvider,
        playerConfigProvider: PlayerConfigProvider
    ) {
        // Here queueHandlerProvider is given the HTTP client provider, and branch 1 reads it back
        // under that name.
        kind = 1
        this.contextProvider = contextProvider
        queueHandlerProvider = httpClientProvider
        configProvider = workerConfigProvider
        component = playerConfigProvider
    }

    constructor(component: MyBooksItemCallbacks, contextProvider: Provider<*>, queueHandlerProvider: Provider<*>, configProvider: Provider<*>) {
        kind = 0
        this.component = component
        this.contextProvider = contextProvider
        this.queueHandlerProvider = queueHandlerProvider
        this.configProvider = configProvider
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                component as MyBooksItemCallbacks
                val context = contextProvider.get() as Context
                val queueHandler = queueHandlerProvider.get() as DownloadQueueHandler
                val config = configProvider.get() as DownloadConfig
                // The config's identity is handed to the scheduler when it is constructed.
                val scheduler = DownloadScheduler(context, queueHandler, config.identity)
                val retryDelay = config.retryDelay
                // The update is logged before the range check, so out-of-range values are logged
                // too.
                ReaderUtils.logDebug(scheduler, UpdateRetryDelayLog(retryDelay))
                // Only this millisecond figure is range-checked; the scheduler receives the
                // unconverted retryDelay.
                val retryDelayMillis = TimeUnits.toMillis(retryDelay)
                // Warn when the delay lies outside 10 000..18 000 000 ms; the value is kept either way.
                if (10000L > retryDelayMillis || retryDelayMillis >= 18000001L) {
                    // 10 000 and 18 000 000 pass silently, while 9 999 or 18 000 001 log
                    // RetryDelayRangeLog.
                    ReaderUtils.logWarning(scheduler, RetryDelayRangeLog.instance)
                }
                scheduler.retryDelay = retryDelay
                return scheduler
            }
            else -> {
                val context = contextProvider.get() as Context
                val httpClient = queueHandlerProvider.get() as z_2
                val workerConfig = configProvider.get() as WorkerConfig
                // Component is cast to a Provider, which suits the PlayerConfigProvider stored by
                // the four-argument constructor.
                val playerConfig = (component as Provider<*>).get() as PlayerEngineConfiguration
                return ExoPlayerPlaybackHandler(context, httpClient, workerConfig, playerConfig)
            }
        }
    }
}
