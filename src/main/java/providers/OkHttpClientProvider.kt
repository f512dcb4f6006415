/*
 * Supplies OkHttp clients or listeners from the injected provider, depending on kind. Client
 * building reads one of two configuration sources: DownloaderConfiguration for kind 0 and
 * TelnetroReaderSystem otherwise. Both follow the same recipe. A client supplied by the source
 * wins outright; otherwise a new one gets 30-second timeouts, the user-agent interceptor and the
 * source's extra interceptors.
 */
package providers

import app.reader.telnetro.TelnetroReaderSystem
import dagger.internal.Factory
import dagger.internal.Preconditions
import downloader.DownloaderConfiguration
import listeners.ListenerSet
import app.useragent.UserAgentInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpClientProvider(
    private val input: Any,
    private val provider: Factory<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Kinds 0 and above 1 build a client, and kind 1 returns listeners. buildClient's else branch
     * expects TelnetroReaderSystem.
     */
    override fun get(): Any = when (this.kind) {
        0 -> buildClient()

        1 -> {
            val listenerSet = provider.get() as ListenerSet
            Preconditions.checkNotNullFromProvides(listenerSet.listeners)
        }

        else -> buildClient()
    }

    fun buildClient(): OkHttpClient {
        when (this.kind) {
            0 -> {
                val downloaderConfiguration = provider.get() as DownloaderConfiguration
                // An existing client is returned as is, and none of the timeouts or interceptors
                // below are added to it.
                downloaderConfiguration.okHttpClient?.let { return it }
                val builder = OkHttpClient.Builder()
                // All four timeouts are 30 seconds, covering connect, write, read and the whole
                // call.
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.callTimeout(30L, TimeUnit.SECONDS)
                // The user-agent interceptor is added first, so it runs before the configured
                // application interceptors, which keep their list order.
                builder.addInterceptor(UserAgentInterceptor())
                downloaderConfiguration.interceptors?.let {
                    it.forEach { interceptor ->
                        builder.addInterceptor(interceptor)
                    }
                }
                // Network interceptors go through addNetworkInterceptor, so they see only requests
                // that reach the network, not cache hits.
                downloaderConfiguration.networkInterceptors?.let {
                    it.forEach { interceptor ->
                        builder.addNetworkInterceptor(interceptor)
                    }
                }
                return builder.build()
            }

            else -> {
                val telnetroReaderSystem = provider.get() as TelnetroReaderSystem
                // Same rule as kind 0: a ready client from the reader system skips all
                // configuration below.
                telnetroReaderSystem.okHttpClient?.let { return it }
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.callTimeout(30L, TimeUnit.SECONDS)
                builder.addInterceptor(UserAgentInterceptor())
                telnetroReaderSystem.interceptors?.let {
                    it.forEach { interceptor ->
                        builder.addInterceptor(interceptor)
                    }
                }
                telnetroReaderSystem.networkInterceptors?.let {
                    it.forEach { interceptor ->
                        builder.addNetworkInterceptor(interceptor)
                    }
                }
                return builder.build()
            }
        }
    }
}
