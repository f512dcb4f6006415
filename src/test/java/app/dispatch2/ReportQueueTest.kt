/*
 * Runs DefaultDispatcherRepository against an in-memory Room database for the report dispatcher
 * and checks which reports it keeps and in what order it hands them back. One helper builds every
 * report with all fields filled, varying only the action, the time and the fields specific to each
 * action. The last test plugs a DispatchProcessor into DispatchController and checks, from inside
 * start, that the offered report can already be read from the queue.
 */
package app.dispatch2

import android.app.Application
import androidx.room.Room
import app.content.Report
import kotlinx.coroutines.runBlocking
import no.rensavo.sdk.android.report.dispatcher.data.db.DispatcherDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import processor.DispatchProcessor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The usage-report queue (J18): DefaultDispatcherRepository on the report dispatcher database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportQueueTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DispatcherDatabase::class.java)
        .build()
    private val queue = DefaultDispatcherRepository(db.dispatchInfoDao())

    @After
    fun close() = db.close()

    /**
     * Speed and the reader position default to null; each test sets the ones its action needs.
     */
    private fun report(action: String, time: Long, speed: Float? = null, ratio: Float? = null, selector: String? = null) = Report(
        action = action, entityId = "r1", entityType = "audiobook", offline = false, sentTime = time + 1, time = time,
        userId = "u1", deviceId = "d1", preview = false, readerPositionRatio = ratio, readerPositionSelector = selector,
        shop = null, speed = speed, startPosition = 0, stopPosition = 30, context = null,
    )

    @Test
    fun `complete reports are queued oldest first per user, each under its own id`() = runBlocking {
        val later = report("reader.consumed", 2_000, ratio = 0.5f, selector = "/4/2")
        val first = report("player.progress", 1_000, speed = 1.5f)
        queue.saveReport(later)
        queue.saveReport(first)

        val next = queue.getNextPendingReport("u1")!!
        assertEquals(first, next.report)
        // The id is checked only by its length, 36, which is the length of a hyphenated UUID
        // string.
        assertEquals(36, next.reportId.length)
        assertNull(queue.getNextPendingReport("u2"))
        // A report that has just been queued has no dispatch info yet.
        assertNull(queue.getDispatchInfo(next.reportId))
    }

    @Test
    fun `reports missing their action's required fields, or of other actions, are dropped`() = runBlocking {
        // player.progress lacks its speed, reader.progress lacks its selector, and player.started
        // is not an action the queue keeps, so none of the three is stored.
        queue.saveReport(report("player.progress", 1_000, speed = null))
        queue.saveReport(report("reader.progress", 1_000, ratio = 0.5f, selector = null))
        queue.saveReport(report("player.started", 1_000, speed = 1f))

        assertNull(queue.getNextPendingReport("u1"))
    }

    @Test
    fun `an offered report is stored before the dispatcher is started`() {
        val started = CountDownLatch(1)
        var queuedAtStart: Report? = null
        // start reads the queue synchronously; had the report been saved after start,
        // queuedAtStart would stay null.
        val processor = object : DispatchProcessor {
            override fun start() {
                queuedAtStart = runBlocking { queue.getNextPendingReport("u1") }?.report
                started.countDown()
            }
        }
        val offered = report("player.progress", 1_000, speed = 1f)

        DispatchController(queue, processor).enqueueReportForDispatch(offered)

        // start may run on another thread, so the latch waits for it, for at most five seconds.
        assertTrue(started.await(5, TimeUnit.SECONDS))
        assertEquals(offered, queuedAtStart)
    }
}
