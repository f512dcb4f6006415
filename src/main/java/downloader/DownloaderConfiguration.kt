/*
 * Carries optional OkHttp settings: a client and two interceptor lists, each defaulting to null.
 */
package downloader

import okhttp3.Interceptor
import okhttp3.OkHttpClient

data class DownloaderConfiguration(
    val okHttpClient: OkHttpClient? = null,
    val interceptors: List<Interceptor>? = null,
    val networkInterceptors: List<Interceptor>? = null
)
