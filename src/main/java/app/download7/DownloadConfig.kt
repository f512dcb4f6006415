package app.download7

import android.content.Context
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Interceptor as UserRemoteDataSource
import app.log.Logger2 as DownloadQueue
import download.resolver.DownloadResolver as StorageBackend

/**
 * Holds the queue and optional collaborators; the two item lists start null and cannot be
 * reassigned.
 */
class DownloadConfig(val context:Context, val downloadQueue:DownloadQueue, val credentialSession:StorageBackend?, val httpClient:HttpClient?, val identity:CrashHandler?) {
    val interceptors:List<UserRemoteDataSource>? = null
    val networkInterceptors:List<UserRemoteDataSource>? = null
    /**
     * Fixed values that no constructor argument can change.
     */
    val maxConnections:Int = 15
    val parallelDownloads:Int = 2
}
