/*
 * Takes one item from the download handler's queue and starts its download in its own coroutine,
 * unless a retry or a stop has been flagged. The retry flag and in-flight counter are shared with
 * the caller. Each launched job may set the retry flag, which makes later process calls return
 * false. Each job also decrements the counter and signals the handler's park channel when it ends.
 */
package app.download5

import logging.logDebug as debug
import logging.logInfo as info
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProcessQueueItemCoroutine(
    private val retryRequested: AtomicBoolean,
    private val handler: app.download5.ParallelDownloadQueueHandler,
    private val inFlightCount: AtomicInteger,
    private val launchScope: CoroutineScope,
) {

    /**
     * Returns true only when a download was launched. It returns false when the retry flag is set,
     * the handler's enabled flag is set, or the queue delegate holds no item.
     */
    suspend fun CoroutineScope.process(): Boolean {
        val retry = retryRequested.get()
        if (retry) {
            debug(RetryRequestedMessage)
        }
        val stop = handler.enabled.get()
        if (stop) {
            debug(TerminationRequestedMessage)
        }
        if (retry || stop) {
            return false
        }

        val queueItem = handler.queue.delegate
        val activeUrls = handler.activeUrls
        when {
            queueItem != null -> activeUrls.add(queueItem.url)
            else -> Unit
        }

        return when {
            queueItem != null -> {
                // The count is raised before the launch, so the job is already counted when
                // process returns true.
                inFlightCount.incrementAndGet()
                launchScope.launch(handler.dispatcher) {
                    // A thrown failure becomes false, so a failed download never requests a retry.
                    val retryFlag = runCatching { handler.awaitDownload(queueItem) }.getOrDefault(false)
                    if (retryFlag) {
                        info(RequestingRetryMessage)
                        retryRequested.set(true)
                    }
                    inFlightCount.decrementAndGet()
                    // Notify the handler that this download has finished.
                    handler.park.channel.trySend(Unit)
                }
                true
            }

            else -> false
        }
    }

    private data object RequestingRetryMessage : Function0<String> {
        override fun invoke(): String = "Requesting retry"
    }

    private data object RetryRequestedMessage : Function0<String> {
        override fun invoke(): String = "Retry requested, skipping queue peeking"
    }

    private data object TerminationRequestedMessage : Function0<String> {
        override fun invoke(): String = "Queue handling termination requested, skipping queue peeking"
    }
}
