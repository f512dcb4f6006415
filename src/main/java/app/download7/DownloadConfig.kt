package app.download7

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import app.log.Logger2
import download.resolver.DownloadResolver

/**
 * Holds the queue and optional collaborators; the two item lists start null and cannot be
 * reassigned.
 */
class DownloadConfig(val context:Context, val downloadQueue:Logger2, val credentialSession:DownloadResolver?, val httpClient:OkHttpClient?, val identity:CrashHandler) {
    val interceptors:List<Interceptor>? = null
    val networkInterceptors:List<Interceptor>? = null
    /**
     * Fixed values that no constructor argument can change.
     */
    val maxConnections:Int = 15
    val parallelDownloads:Int = 2
    // Backoff delay of the download worker, in seconds (the scheduler's own default)
    val retryDelay:Int = 15
}
