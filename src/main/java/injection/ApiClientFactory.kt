/*
 * Builds the main OkHttpClient for dependency injection, unless the configuration already supplies
 * one.
 */
package injection

import apiconfig.ApiClientConfiguration
import network.SigningInterceptor
import java.util.concurrent.TimeUnit
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.OkHttpClient

class ApiClientFactory(
    private val module: ApiModule,
    private val clientIdentityInterceptor: Provider<SigningInterceptor>,
    private val config: Provider<ApiClientConfiguration>,
    private val authenticator: Factory<*>
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val signingInterceptor = clientIdentityInterceptor.get()
        val apiConfig = config.get()
        // A client from the configuration is returned unchanged, without these timeouts or
        // interceptors, even though the signing interceptor provider has already been called.
        return apiConfig.apiHttpClient ?: OkHttpClient.Builder().run {
            connectTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            callTimeout(30L, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so signing runs before the
            // user agent and the configured interceptors that applyInterceptors adds.
            addInterceptor(signingInterceptor)
            authenticator(authenticator.get() as Authenticator)
            module.applyInterceptors(this, apiConfig)
            build()
        }
    }
}
