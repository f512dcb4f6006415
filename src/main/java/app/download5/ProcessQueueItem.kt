package app.download5

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

/**
 * One pass of the queue handling loop: launches the next queued item in [launchScope], if any.
 * Returns whether an item was launched.
 */
internal suspend fun CoroutineScope.processQueueItem(
    retryRequested: AtomicBoolean,
    inFlightCount: AtomicInteger,
    launchScope: CoroutineScope,
    handler: ParallelDownloadQueueHandler,
): Boolean = with(ProcessQueueItemCoroutine(retryRequested, handler, inFlightCount, launchScope)) { process() }
