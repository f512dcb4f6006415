/*
 * Tests DefaultDispatcherRepository over an in-memory DispatcherDatabase. Progress is saved per
 * user, read back one pending row at a time with getNextPendingProgress, and cleared with
 * updateProcessedProgress. The first test checks three things: saves for the same track and user
 * collapse into one row, a processed row stops being pending, and a later save makes it pending
 * again while keeping its server id. The second test checks that incomplete progress is not stored
 * and that pending rows come out oldest dateChanged first.
 */
package app.progress.dispatch

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.content.Progress
import app.progress3.ProgressDaoImpl
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import no.rensavo.sdk.android.progresssync.dispatcher.data.db.DispatcherDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDispatcherRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own empty in-memory
     * database, and close runs after it.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), DispatcherDatabase::class.java
    ).build()
    private val repository = DefaultDispatcherRepository(database.dispatchDao())
    private val start = OffsetDateTime.parse("2026-01-01T10:00:00Z")

    @After
    fun close() = database.close()

    /**
     * Builds audio progress on a track. minutes offsets dateChanged from start, so a larger value
     * is newer. A null seconds leaves the progress without a stop position.
     */
    private fun audio(entityId: String, seconds: Int?, minutes: Long = 0) =
        Progress(dateChanged = start.plusMinutes(minutes), entityId = entityId, entityType = "track", positionType = "audio", stopPosition = seconds)

    @Test
    fun savedProgressStaysPendingUntilDispatchedAndAnUpdateMakesItPendingAgain() = runBlocking {
        // Pins the DAO implementation, so the assertions below exercise ProgressDaoImpl's queries.
        assertEquals(ProgressDaoImpl::class.java, database.dispatchDao().javaClass)
        repository.saveProgress(audio("t1", 10), "user-1")
        repository.saveProgress(audio("t1", 42, minutes = 1), "user-1")

        // One row per track and user: the second save updated the first.
        val pending = repository.getNextPendingProgress("user-1")!!
        assertEquals(42, pending.progress.stopPosition)
        // The user id passed to saveProgress comes back as the record's sessionId.
        assertEquals("user-1", pending.sessionId)
        assertNull(repository.getNextPendingProgress("user-2"))

        // Marks t1 processed for user-1 and stores server-7 as its server id.
        repository.updateProcessedProgress("t1", "track", "user-1", "server-7")
        assertNull(repository.getNextPendingProgress("user-1"))

        repository.saveProgress(audio("t1", 50, minutes = 2), "user-1")
        val again = repository.getNextPendingProgress("user-1")!!
        // The new save takes the new stop position of 50 but keeps the server id recorded when the
        // row was processed.
        assertEquals("server-7", again.progress.id)
        assertEquals(50, again.progress.stopPosition)
    }

    @Test
    fun onlyCompleteProgressIsStoredAndTheOldestPendingComesFirst() = runBlocking {
        // Audio with no stop position, and the ebook progress below with a selector but no ratio,
        // are not stored. Neither of them ever comes back as pending.
        repository.saveProgress(audio("t-none", null), "user-1")
        repository.saveProgress(
            Progress(dateChanged = start, entityId = "b-none", entityType = "release", positionType = "ebook", positionSelector = "/c1"),
            "user-1"
        )
        repository.saveProgress(
            Progress(dateChanged = start.plusMinutes(5), entityId = "b1", entityType = "release", positionType = "ebook",
                positionSelector = "/c2", positionRatio = 0.25f),
            "user-1"
        )
        // t2 changed at start plus 3 minutes, before b1 at start plus 5. It is returned first even
        // though it was saved last.
        repository.saveProgress(audio("t2", 5, minutes = 3), "user-1")

        val first = repository.getNextPendingProgress("user-1")!!.progress
        assertEquals("t2", first.entityId)
        // A null server id only clears the pending mark.
        repository.updateProcessedProgress("t2", "track", "user-1", null)
        val second = repository.getNextPendingProgress("user-1")!!.progress
        assertEquals(Triple("b1", "/c2", 0.25f), Triple(second.entityId, second.positionSelector, second.positionRatio))
        repository.updateProcessedProgress("b1", "release", "user-1", null)
        assertNull(repository.getNextPendingProgress("user-1"))
    }
}
