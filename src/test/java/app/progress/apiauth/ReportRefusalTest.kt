/*
 * Puts two progress reports in an in-memory dispatcher queue and builds a reflective RemoteDataApi
 * whose sendReport answers are taken from a queue. It then runs one pass of the real
 * DefaultReportDispatcher. The 400 and 503 answers go to the reports in the order they are sent.
 * The assertions check that send order and which report is left pending. The proxy records each
 * sent report's time, which is how the test tells the two reports apart.
 */
package app.progress.apiauth

import android.app.Application
import androidx.room.Room
import app.auth.OAuthCredential
import app.auth5.RemoteDataApi
import app.content.Report
import app.dispatch2.DefaultDispatcherRepository
import app.dispatch2.DefaultReportDispatcher
import app.dispatch2.DispatchReportsUseCase
import errors.ResponseError
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import no.rensavo.sdk.android.report.dispatcher.data.db.DispatcherDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result

/** J18: a report the server refuses (4xx) leaves the queue; one it fails on (5xx) stays there for the worker's retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportRefusalTest {
    @Test
    fun aRefusedReportIsDroppedAndAServerFailureKeepsTheNextForARetry() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DispatcherDatabase::class.java).build()
        val dao = db.dispatchInfoDao()
        val queue = DefaultDispatcherRepository(dao)
        // Both reports share user, entity and every other field, and differ only in time and
        // sentTime. Both are sent, so the queue keeps them as two separate entries.
        fun report(time: Long) = Report(
            action = "player.progress", entityId = "r1", entityType = "audiobook", offline = false, sentTime = time,
            time = time, userId = "u1", deviceId = "d1", preview = false, readerPositionRatio = null,
            readerPositionSelector = null, shop = null, speed = 1f, startPosition = 0, stopPosition = 30, context = null,
        )
        queue.saveReport(report(1_000))
        queue.saveReport(report(2_000))
        // Answers are used front to back: the first send gets 400 and the second gets 503. A third
        // send would make removeFirst throw, so the pass has to stop after the 503.
        val answers = ArrayDeque<Result<Unit>>(listOf(Result.Error(ResponseError(400, null)), Result.Error(ResponseError(503, null))))
        val sent = mutableListOf<Long>()
        // getSettings supplies a credential valid until an hour past now. Any method other than
        // getSettings and sendReport answers null.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteDataApi::class.java)) { _, method, args ->
            when (method.name) {
                "getSettings" -> OAuthCredential("token", "refresh", OffsetDateTime.now().plusHours(1), "u1")
                "sendReport" -> answers.removeFirst().also { sent += (args[0] as Report).time }
                else -> null
            }
        } as RemoteDataApi

        val dispatcher = DefaultReportDispatcher(DispatchReportsUseCase(queue, dao) { "u1" }, ApiClientAuthenticator(api))

        // false means the pass did not end with an empty queue, because the 503 answer left work
        // behind.
        assertFalse(dispatcher.dispatchPendingReports())
        assertEquals(listOf(1_000L, 2_000L), sent)
        // The report at time 1000 was removed after its 400. The report at 2000 got the 503 and is
        // still the next pending one for u1.
        assertEquals(2_000L, queue.getNextPendingReport("u1")?.report?.time)
        db.close()
    }
}
