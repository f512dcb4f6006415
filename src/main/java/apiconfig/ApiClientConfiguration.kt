package apiconfig

import store.CacheStore
import store.Store
import store.StoreHolder
import wu.w_2
import wu.z_2

/**
 * A non-null apiHttpClient is used as is, skipping the built-in timeouts and interceptors; null
 * interceptor lists add nothing.
 */
data class ApiClientConfiguration(
        val baseUrl: String,
        val authConfiguration: AuthConfiguration?,
        val countryId: String?,
        val apiHttpClient: z_2? = null,
        val interceptors: List<w_2>?,
        val networkInterceptors: List<w_2>?,
        val defaultStore: Store = StoreHolder,
        val cacheStore: CacheStore? = null
) {
    override fun toString(): String =
            "ApiClientConfiguration(baseUrl='$baseUrl', authConfiguration=$authConfiguration, countryId=$countryId, " +
                    "apiHttpClient=$apiHttpClient, interceptors=$interceptors, networkInterceptors=$networkInterceptors)"
}
