/*
 * Drives DefaultProgressDispatcher.dispatchWithRetry with two in-memory fakes that share one
 * pending list. Records acts as the DispatchClient queue and Server as the PendingProgressStore.
 * Server reports pending work while Records holds any record, and answers each send from a map
 * keyed by entity id. Records drops a record once it is marked processed. The tests show that
 * success and refusal both consume the record, with or without a server id. A Retry answer or a
 * throwing send ends the run with RETRY and leaves the record queued.
 */
package app.progress.dispatch

import android.app.Application
import api.errors.ApiError
import app.content.Progress
import app.progress.client.DispatchClient
import app.progress.record.ProgressRecord
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import model.DispatchResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retry.RetryOutcome
import storage.PendingProgressStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultProgressDispatcherTest {

    /** Pending records of one user, in order; processed ones are removed and noted. */
    private class Records(vararg entityIds: String) : DispatchClient {
        /**
         * Every record belongs to session "user" with stop position 10, and records keep the order
         * of the constructor arguments.
         */
        val pending = entityIds.map { ProgressRecord(Progress(dateChanged = OffsetDateTime.now(), entityId = it, entityType = "release", stopPosition = 10), "user") }.toMutableList()
        val processed = mutableListOf<Pair<String, String?>>()

        /**
         * Returns the first matching record without removing it, so the same record comes back
         * until updateProcessedProgress removes it.
         */
        override suspend fun getNextPendingProgress(userId: String) = pending.firstOrNull { it.sessionId == userId }
        override suspend fun saveNewProgress(progress: Progress, userId: String) = Unit
        override suspend fun saveProgress(progress: Progress, userId: String) = Unit
        override suspend fun updateExistingProgress(progress: Progress, userId: String) = Unit
        /**
         * Removes records matching the arguments in order as entity id, entity type and session,
         * then notes the id with its server id. The server id is null for a refused send.
         */
        override suspend fun updateProcessedProgress(id: String, progressId: String, type: String, serverId: String?) {
            pending.removeAll { it.progress.entityId == id && it.progress.entityType == progressId && it.sessionId == type }
            processed += id to serverId
        }
    }

    /** Answers each dispatched entity as the test says; counts the sends. */
    private class Server(private val records: Records, private val answers: Map<String, DispatchResult>) : PendingProgressStore {
        val sent = mutableListOf<String>()
        /**
         * Returns null once every record has been processed, and the first test shows that this
         * ends in COMPLETE.
         */
        override suspend fun nextPendingId(): String? = if (records.pending.isEmpty()) null else "user"
        override suspend fun dispatch(progress: Progress, sessionId: String): DispatchResult {
            sent += progress.entityId
            // An entity with no answer makes the send throw, which the last test relies on to
            // simulate a failing send.
            return answers[progress.entityId] ?: throw IllegalStateException("no answer for ${progress.entityId}")
        }
    }

    /**
     * Only the id matters to the assertions: the processed pairs pair the dispatched entity with
     * this id, not with the "x" entity id.
     */
    private fun stored(id: String) = DispatchResult.Success(Progress(id = id, dateChanged = OffsetDateTime.now(), entityId = "x", entityType = "release"))

    @Test
    fun pendingProgressesAreSentInOrderAndEachIsMarkedProcessed() = runBlocking {
        val records = Records("a", "b", "c")
        // b is refused with an ApiError and sits between two successful sends.
        val server = Server(records, mapOf("a" to stored("srv-a"), "b" to DispatchResult.Error(ApiError("refused")), "c" to stored("srv-c")))

        val outcome = DefaultProgressDispatcher(records, server).dispatchWithRetry()

        assertEquals(RetryOutcome.COMPLETE, outcome)
        // The refusal of b does not stop the run, so c is still sent.
        assertEquals(listOf("a", "b", "c"), server.sent)
        // A refused progress is dropped from the queue without a server id.
        assertEquals(listOf("a" to "srv-a", "b" to null, "c" to "srv-c"), records.processed)
    }

    @Test
    fun aRetryAnswerStopsTheRunAndKeepsTheProgressPending() = runBlocking {
        val records = Records("a", "b")
        val server = Server(records, mapOf("a" to stored("srv-a"), "b" to DispatchResult.Retry))

        val outcome = DefaultProgressDispatcher(records, server).dispatchWithRetry()

        assertEquals(RetryOutcome.RETRY, outcome)
        assertEquals(listOf("a", "b"), server.sent)
        // a was processed before b got its Retry answer, and b stays at the head of the queue for
        // the next run.
        assertEquals(listOf("b"), records.pending.map { it.progress.entityId })
    }

    @Test
    fun aFailingSendAsksForARetry() = runBlocking {
        val records = Records("a")
        // An empty answer map makes the only send throw. The dispatcher turns this into RETRY
        // instead of letting the exception escape, and a stays pending.
        val outcome = DefaultProgressDispatcher(records, Server(records, emptyMap())).dispatchWithRetry()

        assertEquals(RetryOutcome.RETRY, outcome)
        assertEquals(1, records.pending.size)
    }
}
