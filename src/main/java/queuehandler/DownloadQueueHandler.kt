package queuehandler

import queueresult.DownloadQueueResult

/**
 * Works through the queued downloads for the download worker, and takes requests to start,
 * stop or cancel one download by its url.
 */
interface DownloadQueueHandler {
    /** Processes queued downloads until the queue is empty, a retry is asked for or it shuts down. */
    suspend fun processQueue(): DownloadQueueResult

    fun cancel(tag: Any?, url: String)

    fun start(url: String)

    fun stop(url: String)

    /** Ends the current queue run after the running downloads. */
    fun shutdown()
}
