/*
 * Merges two injection factories chosen by the constructor used. Kind 0 builds the main Retrofit
 * from the HTTP client, Moshi and the configured base URL. Kind 1 builds a ReaderProgressEmitter
 * from a progress source, a receiver provider, a metadata provider and a coroutine context. The
 * generic casts in kind 1 cannot be checked at runtime, which is why the suppression applies to
 * the whole file.
 */
@file:Suppress("UNCHECKED_CAST")

package injection

import apiconfig.ApiClientConfiguration
import kotlin.coroutines.CoroutineContext
import app.progress.emitter.ReaderProgressEmitter
import engine.ReaderEngineItem
import receiver.MetadataProvider
import receiver.ProgressReceiver
import reader.ProgressSource
import app.instance.ReaderUtils.Companion.withTrailingSlash
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class RetrofitOrEmitterProvider : Factory<Any> {
    // Selects which of the two merged factories this instance acts as.
    private val kind: Int
    /**
     * Each slot means something different per kind; for example, extra holds the ApiModule in kind
     * 0 and a CoroutineContext provider in kind 1.
     */
    private val first: Any
    private val second: Any
    private val third: Any
    private val extra: Any

    constructor(module: ApiModule, first: Factory<*>, second: Provider<*>, third: Provider<*>) {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.extra = module
    }

    constructor(first: Provider<*>, second: Provider<*>, third: Provider<*>, extra: Provider<*>) {
        this.kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.extra = extra
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val httpClient = (first as Factory<*>).get() as OkHttpClient
                val moshi = (second as Provider<*>).get() as Moshi
                val config = (third as Provider<*>).get() as ApiClientConfiguration
                (extra as ApiModule).createRetrofit(httpClient, moshi, config.baseUrl.withTrailingSlash)
            }
            else -> {
                val progressSource = (first as Provider<*>).get() as ProgressSource
                val listener = (third as Provider<*>).get() as MetadataProvider<ReaderEngineItem>
                val context = (extra as Provider<*>).get() as CoroutineContext
                // second is passed on as the provider itself, not its current value, unlike the
                // other three slots.
                ReaderProgressEmitter(progressSource, second as Provider<Collection<ProgressReceiver>>, listener, context)
            }
        }
    }
}
