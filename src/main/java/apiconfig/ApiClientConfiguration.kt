/*
 * Holds the settings the injection factories read: the base URL for the main Retrofit, optional
 * auth settings, an optional ready-made HTTP client, the interceptor lists, and the default and
 * cache stores.
 */
package apiconfig

import store.CacheStore
import store.Store
import store.StoreHolder
import okhttp3.Interceptor
import okhttp3.OkHttpClient

data class ApiClientConfiguration(
        val baseUrl: String,
        val authConfiguration: AuthConfiguration?,
        val countryId: String?,
        val apiHttpClient: OkHttpClient? = null,
        val interceptors: List<Interceptor>?,
        val networkInterceptors: List<Interceptor>?,
        val defaultStore: Store = StoreHolder,
        val cacheStore: CacheStore? = null
) {
    /**
     * The text leaves out defaultStore and cacheStore.
     */
    override fun toString(): String =
            "ApiClientConfiguration(baseUrl='$baseUrl', authConfiguration=$authConfiguration, countryId=$countryId, " +
                    "apiHttpClient=$apiHttpClient, interceptors=$interceptors, networkInterceptors=$networkInterceptors)"
}
