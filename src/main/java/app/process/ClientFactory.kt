/*
 * Supplies either an OkHttp client or a reader engine through one Provider, chosen by kind, and
 * reads its configuration from configProvider on every get.
 */
package app.process

import app.network.EngineConfig
import app.useragent.UserAgentInterceptor
import app.player.config.PlayerEngineConfiguration
import app.inject2.Provider
import injection.ProfileModule
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ClientFactory(
    val source: Any,
    val configProvider: ConfigProvider,
    val kind: Int
) : Provider<Any> {

    // kind 0 yields the HTTP client, any other kind the engine held by the config
    override fun get(): Any {
        return when (kind) {
            0 -> {
                // A client already in the configuration is returned unchanged; otherwise every get
                // builds a new client.
                val config = configProvider.get() as PlayerEngineConfiguration
                config.okHttpClient
                    ?: OkHttpClient.Builder().apply {
                        d(TimeUnit.SECONDS)
                        c(TimeUnit.SECONDS)
                        e(TimeUnit.SECONDS)
                        b(TimeUnit.SECONDS)

                        // It is added before the configured interceptors, so OkHttp runs it first
                        // in the application chain.
                        addInterceptor(UserAgentInterceptor())
                        config.interceptors?.forEach { addInterceptor(it) }
                        // Adding to the builder's mutable networkInterceptors list registers each
                        // one as a network interceptor.
                        config.networkInterceptors?.forEach { networkInterceptors.add(it) }
                    }.build()
            }
            else -> {
                val config = configProvider.get() as EngineConfig
                val engine = config.readerEngine
                ProfileModule.checkNotNullProvides(engine)
                engine
            }
        }
    }
}
