package app.download7

import android.content.Context
import app.network.HttpClient
import app.network.UserRemoteDataSource
import app.queue.DownloadQueue
import app.storage.StorageBackend

/**
 * Holds the queue and optional collaborators; the two item lists start null and cannot be
 * reassigned.
 */
class DownloadConfig(val context:Context, val downloadQueue:DownloadQueue, val storage:StorageBackend?, val retryPolicy:HttpClient?, val identity:CrashHandler?) {
    val pendingItems:List<UserRemoteDataSource>? = null
    val activeItems:List<UserRemoteDataSource>? = null
    /**
     * Fixed values that no constructor argument can change.
     */
    val maxConnections:Int = 15
    val parallelDownloads:Int = 2
}
