/*
 * Runs ParallelDownloadQueueHandler over a real DownloadManager and DownloadHandler, with a
 * scripted DownloadApi and a Logger2 that serves as the persistent queue. The handler takes items
 * through getDelegate until it returns null. The result of each item arrives as one of the logging
 * calls, which Queue turns into a line in outcomes. The tests check that every item completes with
 * SUCCESS, that a network failure gives RETRY, and that start on a running url ends that item as
 * paused.
 */
package app.download5

import app.download.DownloadHandler
import app.download.DownloadManager
import app.download.ReadingSystem
import app.log.Logger2
import app.model.DownloadFailureReason
import app.model.DownloadTag
import app.providers.UrlValidator
import app.session2.UserIdFlowFactory
import download.DownloadTarget
import downloads.BtDownloader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zendezo.DownloadApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import queueresult.DownloadQueueResult
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParallelDownloadQueueHandlerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /** Serves "content of <url>"; urls containing "offline" fail as the network would. */
    private class Api : DownloadApi {
        // A Range request gets the same full answer as a plain one.
        override suspend fun downloadRange(fileUrl: String, range: String) = download(fileUrl)

        override suspend fun download(fileUrl: String): Response<ResponseBody> {
            // An IOException thrown from the call is how a network failure reaches the handler,
            // which reports it as NETWORK_FAILURE.
            if ("offline" in fileUrl) throw IOException("no network")
            return Response.success("content of $fileUrl".toResponseBody("text/plain".toMediaType()))
        }
    }

    /** The persistent queue: hands out its items once each and records what became of them. */
    private class Queue(items: List<DownloadTarget>) : Logger2 {
        /**
         * Items are taken from the front under the object's lock, so each one goes to exactly one
         * of the parallel workers.
         */
        val pending = ArrayDeque(items)
        val outcomes = mutableListOf<String>()

        @Synchronized override fun getDelegate(): DownloadTarget? = pending.removeFirstOrNull()
        /**
         * Every callback is synchronized because downloads run in parallel and outcomes is a plain
         * list.
         */
        @Synchronized override fun logInfo(subject: Any?, message: String) { outcomes += "completed ${(subject as DownloadTag).trackId}" }
        @Synchronized override fun logDebug(subject: Any?, message: String) { outcomes += "cancelled" }
        @Synchronized override fun logWarning(subject: Any?, message: String) { outcomes += "paused" }
        override fun setTag(tag: String) = Unit

        /** A network failure is queued again, so it asks for a retry. */
        @Synchronized override fun logError(message: String, subject: Any?, reason: DownloadFailureReason, throwable: Throwable): Boolean {
            outcomes += "failed ${(subject as DownloadTag).trackId} $reason"
            // Returning true asks for the item to be retried; any other reason is final.
            return reason == DownloadFailureReason.NETWORK_FAILURE
        }
    }

    private fun target(track: String) =
        DownloadTarget("https://files.test/$track", File(tmp.root, track), DownloadTag("release", track, "user"))

    private fun process(queue: Queue): DownloadQueueResult {
        val store = ReadingSystem()
        // The same ReadingSystem goes to both the handler and the manager.
        val manager = DownloadManager(DownloadHandler(store, Api()), store, UrlValidator())
        val downloader = BtDownloader().apply { downloadInteractor = UserIdFlowFactory(manager) }
        // runBlocking returns the handler's single result for the whole run.
        return runBlocking { ParallelDownloadQueueHandler(downloader, queue, null, 2).processQueue() }
    }

    @Test
    fun everyQueuedItemIsDownloadedUntilTheQueueIsEmpty() {
        val queue = Queue(listOf(target("t1"), target("t2"), target("t3")))

        assertEquals(DownloadQueueResult.SUCCESS, process(queue))

        // Sorted, because parallel downloads can finish in any order.
        assertEquals(listOf("completed t1", "completed t2", "completed t3"), queue.outcomes.sorted())
        assertEquals("content of https://files.test/t2", File(tmp.root, "t2").readText())
    }

    @Test
    fun aNetworkFailureEndsTheRunWithARetry() {
        val queue = Queue(listOf(target("offline-t1")))

        assertEquals(DownloadQueueResult.RETRY, process(queue))

        // Only one failure is logged, so the item is not tried again within this run.
        assertEquals(listOf("failed offline-t1 NETWORK_FAILURE"), queue.outcomes)
    }

    /** The pause the download scheduler hands the queue handler (start) stops the running request. */
    @Test
    fun aPausedRunningDownloadEndsAsPaused() {
        // The download suspends on this until the test completes it, which keeps the request open
        // while start is called.
        val answer = CompletableDeferred<Unit>()
        val api = object : DownloadApi {
            override suspend fun downloadRange(fileUrl: String, range: String) = download(fileUrl)

            override suspend fun download(fileUrl: String): Response<ResponseBody> {
                answer.await()
                return Response.success("content".toResponseBody("text/plain".toMediaType()))
            }
        }
        val item = target("t1")
        val queue = Queue(listOf(item))
        val store = ReadingSystem()
        val manager = DownloadManager(DownloadHandler(store, api), store, UrlValidator())
        val downloader = BtDownloader().apply { downloadInteractor = UserIdFlowFactory(manager) }
        val handler = ParallelDownloadQueueHandler(downloader, queue, null, 1)

        val result = runBlocking {
            // processQueue runs on Default, so runBlocking's thread stays free to poll and call
            // start.
            val run = async(Dispatchers.Default) { handler.processQueue() }
            // Polls every 10 ms until the downloader lists the url as queued, failing after five
            // seconds, so that start reaches a running request.
            withTimeout(5_000) { while (item.url !in downloader.queuedUrls()) delay(10) }
            handler.start(item.url)
            // Released only after start, so the pause takes effect before any body arrives.
            answer.complete(Unit)
            run.await()
        }

        // A paused item still lets the run end with SUCCESS; only its outcome says paused.
        assertEquals(DownloadQueueResult.SUCCESS, result)
        assertEquals(listOf("paused"), queue.outcomes)
    }
}
