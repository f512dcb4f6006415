package app.download5

import logging.logVerbose
import app.log.Logger2
import download.resolver.DownloadResolver
import downloads.Downloader
import kotlinx.coroutines.*
import queueresult.DownloadQueueResult
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Provides behavior for handling the download queue in parallel.
 *
 * @param downloaderAgent an instance of [Downloader]
 * @param downloadsPool size of the processing pool
 * @throws IllegalArgumentException when [downloadsPool] is not a positive non-zero value
 */
class ParallelDownloadQueueHandler(
    downloaderAgent: Downloader,
    queue: Logger2,
    resolver: DownloadResolver?,
    downloadsPool: Int
) : BaseDownloadQueueHandler(downloaderAgent, queue, resolver) {

    /**
     * Init blocks run in declaration order, so this check precedes creating the thread pool below.
     */
    init {
        if (downloadsPool <= 0)
            throw IllegalArgumentException("Downloads pool capacity should be positive non-zero value")
    }

    /** Park timeout in milliseconds, used while no queue items are available. */
    private val timeout = 3000L

    /** A value indicating if the queue handling loop should stop. */
    internal val enabled = AtomicBoolean(false)

    /** A value indicating if the loop should accept new pending requests. */
    private val wake = AtomicBoolean(false)

    /** Executor service's dispatcher for processing the queue. */
    internal val dispatcher = Executors
        .newFixedThreadPool(downloadsPool)
        .asCoroutineDispatcher()

    /**
     * Unblocks a parked queue handling loop when new requests arrive.
     *
     * A coroutine calling [DownloadLoopOrchestrator.park] will remain suspended until [DownloadLoopOrchestrator.channel] receives a value.
     */
    internal val park = DownloadLoopOrchestrator(downloadsPool)

    override fun cancel(tag: Any?, url: String) {
        super.cancel(tag, url)

        // The flag is set before signalling. trySend never suspends, and if the signal cannot be
        // delivered, the flag still resumes the loop on its next pass.
        wake.set(true)
        park.channel.trySend(Unit)
    }

    override fun shutdown() {
        // Only the loop condition reads this; downloads already running are not cancelled.
        enabled.set(true)
    }

    override suspend fun processQueue(): DownloadQueueResult = withContext(Dispatchers.IO) {
        val shouldRetry = AtomicBoolean(false)
        val loop = launch { queueLoop(shouldRetry) }

        loop.join()
        if (shouldRetry.get()) DownloadQueueResult.RETRY else DownloadQueueResult.SUCCESS
    }

    private suspend fun CoroutineScope.queueLoop(shouldRetry: AtomicBoolean) {
        val running = AtomicInteger(0)
        var availableItems = true

        // Both flags are reset for each run, so a shutdown or wake from before this call is
        // discarded.
        wake.set(false)
        enabled.set(false)

        // The loop keeps going while no stop or retry is requested and something is running,
        // queued or newly woken.
        do {
            if (wake.get()) {
                logVerbose { "Accepting new pending download request(s)" }

                if (!availableItems)
                    logVerbose { "Resuming queue handling loop" }

                wake.set(false)
                availableItems = true
            }

            this.ensureActive()

            if (availableItems) {
                // Items are processed on the fixed pool; the result says whether more items may
                // follow.
                availableItems = withContext(dispatcher) {
                    processQueueItem(shouldRetry, running, this@queueLoop, this@ParallelDownloadQueueHandler)
                }

                if (!availableItems)
                    logVerbose { "Preparing to finish download queue handling loop" }
            } else {
                // Parks for at most 3000 ms, then rechecks the condition even without a signal, so
                // finished downloads are noticed.
                withTimeoutOrNull(timeout) { park.park() }
            }

            this.ensureActive()
        } while (!enabled.get() && !shouldRetry.get() && (running.get() > 0 || availableItems || wake.get()))

        logVerbose { "Exiting download queue handling loop" }
    }
}
