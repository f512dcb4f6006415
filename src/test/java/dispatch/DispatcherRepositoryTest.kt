package dispatch

import android.app.Application
import app.content.Progress
import app.context.AppConfig
import app.context.ContextHolder
import app.context.DispatcherModule
import app.progress.record.ProgressRecord
import dispatchconfig.ProgressDispatcherConfig
import kotlinx.coroutines.runBlocking
import model.DispatchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.Preferences
import storage.PendingProgressStore
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/** The progress-sync dispatcher's store (J17) as the start-up wires it: DispatcherRepository and its database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatcherRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    private val remote = object : PendingProgressStore {
        override suspend fun nextPendingId(): String? = null
        override suspend fun dispatch(progress: Progress, sessionId: String): DispatchResult =
            throw AssertionError("nothing is sent here")
    }

    @Test
    fun `every DAO it creates works on the one progress_sync_dispatcher database`() {
        val repository = DispatcherRepository(
            AppConfig(ProgressDispatcherConfig(app, remote, true)), ContextHolder(app), Preferences(), DispatcherModule()
        )
        val writer = repository.createDao()
        val reader = repository.createDao()
        val progress = Progress(
            dateChanged = OffsetDateTime.ofInstant(Instant.ofEpochMilli(5_000), ZoneId.systemDefault()),
            entityId = "r1", entityType = "audiobook", stopPosition = 42,
        )

        runBlocking { writer.saveNewProgress(progress, "u1") }

        assertEquals(ProgressRecord(progress, "u1"), runBlocking { reader.getNextPendingProgress("u1") })
        assertTrue(app.getDatabasePath("progress_sync_dispatcher.db").exists())
    }
}
