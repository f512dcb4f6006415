package app.download5

import logging.logError
import app.log.Logger2
import app.model.DownloadFailureReason
import download.DownloadTarget
import download.resolver.DownloadResolver
import downloads.DownloadListener
import downloads.Downloader
import kotlinx.coroutines.suspendCancellableCoroutine
import queuehandler.DownloadQueueHandler
import java.util.Collections
import kotlin.coroutines.resume

/**
 * Reacts to [Downloader] requests flow.
 *
 * @property downloader an instance of [Downloader]
 */
abstract class BaseDownloadQueueHandler(
    protected  val downloader: Downloader,
    internal val queue: Logger2,
    protected val resolver: DownloadResolver?
) :
    DownloadQueueHandler {

    /** Currently active [Downloader] requests (url). */
    internal val activeUrls = Collections.synchronizedSet(mutableSetOf<String>())

    /** [Downloader] requests (url) that were asked to stop. */
    protected val pendingUrls = Collections.synchronizedSet(mutableSetOf<String>())


    /**
     * Accepts a new [Downloader] request.
     *
     * @param tag [Downloader] request tag
     * @param url [Downloader] request url
     */
    override fun cancel(tag: Any?, url: String) {
        // Dropping url from pendingUrls clears an earlier stop mark, so a later onCancelled for it
        // no longer calls downloader.cancel again.
        queue.setTag(url)
        pendingUrls.remove(url)
    }

    /**
     * Resumes a queued or active request.
     *
     * @param url [Downloader] request url
     */
     final override fun start(url: String) {
        // Only known urls are resumed; an unknown url is just logged with whatever request the
        // downloader reports for it.
        if (downloader.queuedUrls().contains(url) || activeUrls.contains(url))
            downloader.resume(url)
        else
            queue.logWarning(downloader.requestFor(url), url)
    }

    /**
     * Cancels a queued or active request.
     *
     * @param url [Downloader] request url
     */
    final override fun stop(url: String) {
        // Marked before cancelling so onCancelled can tell a stop asked for here from other
        // cancellations; the mark stays even when url is not known.
        pendingUrls.add(url)

        if (downloader.queuedUrls().contains(url) || activeUrls.contains(url))
            downloader.cancel(url)
        else
            queue.logDebug(downloader.requestFor(url), url)
    }

    /**
     * Delegates a queue item to a [Downloader] and awaits its outcome.
     *
     * @param item [DownloadTarget] containing details of new request
     * @return whether the request should be retried
     */
    internal suspend fun awaitDownload(item: DownloadTarget) = suspendCancellableCoroutine<Boolean> { continuation ->
        fun release(listener: DownloadListener, result: Boolean) {
            // The listener is removed on every outcome, so a finished wait leaves no listener
            // behind.
            downloader.removeListener(listener)
            // Several callbacks or the catch block may reach this; the isActive check makes sure
            // the continuation resumes only once.
            if (continuation.isActive) continuation.resume(result)
        }

        val listener = object : DownloadListener {
            override fun onDownloadProgress(url: String, tag: Any?, progress: Int, contentLength: Long, contentProcessed: Long) = Unit

            override fun onFinishDownloadingItemFromUrl(tag: Any?, url: String) {
                // Listeners get events for every url, so each callback ignores all but this item.
                if (url == item.url) {
                    pendingUrls.remove(url)
                    activeUrls.remove(url)
                    queue.logInfo(tag, url)
                    release(this, false)
                }
            }

            // Cancellation never resumes the wait; it stays suspended until another terminal
            // callback or coroutine cancellation.
            override fun onDownloadQueued(url: String) {
                if (url == item.url) {
                    if (pendingUrls.remove(url)) downloader.cancel(url)
                    activeUrls.remove(url)
                }
            }

            override fun onCancelDownloadItemFromUrl(tag: Any?, url: String) {
                if (url == item.url) {
                    pendingUrls.remove(url)
                    activeUrls.remove(url)
                    queue.logDebug(tag, url)
                    release(this, false)
                }
            }

            override fun onDownloadFailed(url: String, tag: Any?, reason: DownloadFailureReason, cause: Throwable) {
                if (url == item.url) {
                    pendingUrls.remove(url)
                    activeUrls.remove(url)
                    // Whether to retry is decided by the logger's result for this failure.
                    val retry = queue.logError(url, tag, reason, cause)
                    release(this, retry)
                }
            }

            override fun onPauseDownloadItemFromUrl(tag: Any?, url: String) {
                if (url == item.url) {
                    pendingUrls.remove(url)
                    activeUrls.remove(url)
                    queue.logWarning(tag, url)
                    release(this, false)
                }
            }
        }

        // Registered before the listener is added, so a cancelled wait always detaches it.
        continuation.invokeOnCancellation { downloader.removeListener(listener) }
        downloader.addListener(listener)

        // Both resolve and download may throw synchronously; that ends the wait without asking for
        // a retry.
        runCatching {
            downloader.download(
                item.url,
                item.file,
                resolver?.resolve(item.tag, item.url),
                item.tag
            )
        }.onFailure { cause ->
            logError(cause) { "Unable to process download queue item" }
            release(listener, false)
        }
    }
}
