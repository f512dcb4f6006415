/*
 * Factory that chooses its product by kind, each built from the injected provider. Kind 0 builds a
 * Retrofit DownloadClient on the provided OkHttpClient. Kind 1 returns the ListenerHolder's
 * listeners, and any other kind returns the ReaderConfig's readerEngine; both are checked
 * non-null.
 */
package providers

import app.config.ReaderConfig
import app.listeners.ListenerHolder
import dagger.internal.Factory
import dagger.internal.Preconditions
import net.zendezo.DownloadClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class MultiProvider(
    private val input: Any,
    private val provider: Factory<*>,
    private val kind: Int,
) : Factory<Any> {
    override fun get(): Any = when (this.kind) {
        0 -> {
            val httpClient = provider.get() as OkHttpClient
            // Retrofit's builder rejects build() without a base URL.
            val retrofit: Retrofit = Retrofit.Builder()
                .client(httpClient)
                .baseUrl("https://127.0.0.1")
                .build()
            retrofit.create(DownloadClient::class.java)
        }

        1 -> {
            val listenerHolder = provider.get() as ListenerHolder
            Preconditions.checkNotNullFromProvides(listenerHolder.listeners)
        }

        else -> {
            val readerConfig = provider.get() as ReaderConfig
            Preconditions.checkNotNullFromProvides(readerConfig.readerEngine)
        }
    }
}
