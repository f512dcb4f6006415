/*
 * Creates a version-1 progress database by hand at the file DispatcherRepository opens. It then
 * asks the repository's DAO for the next pending progress of "u1". The old row must come back
 * upgraded: its stored millis become an OffsetDateTime in the system zone, its entity type is
 * lowercase, and its stop position is unchanged.
 */
package dispatch

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.content.Progress
import app.context.AppConfig
import app.context.ContextHolder
import app.context.DispatcherModule
import app.progress.record.ProgressRecord
import dispatchconfig.ProgressDispatcherConfig
import kotlinx.coroutines.runBlocking
import model.DispatchResult
import org.junit.Assert.assertEquals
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

    /**
     * This remote store reports no pending id and fails the test if dispatch is called, so only
     * the local database is read.
     */
    private val remote = object : PendingProgressStore {
        override suspend fun nextPendingId(): String? = null
        override suspend fun dispatch(progress: Progress, sessionId: String): DispatchResult =
            throw AssertionError("nothing is sent here")
    }

    /**
     * Each call builds a new repository, which opens the database file only when the DAO is
     * requested.
     */
    private fun repository() = DispatcherRepository(
        AppConfig(ProgressDispatcherConfig(app, remote, true)), ContextHolder(app), Preferences(), DispatcherModule()
    )

    /**
     * The expected date uses the system default zone, so it matches the stored 5000 ms wherever
     * the test runs.
     */
    private fun at(millis: Long) = OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    @Test
    fun `an installed version 1 queue upgrades to the current schema with its rows still to be sent`() {
        // The databases folder may not exist yet; it is created so that SQLite can create the
        // file.
        val file = app.getDatabasePath("progress_sync_dispatcher.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE playback_progress (progress_id TEXT, date_changed INTEGER NOT NULL, entity_type TEXT NOT NULL, entity_identifier TEXT NOT NULL, user_id TEXT NOT NULL, stop_position INTEGER, PRIMARY KEY(user_id, entity_identifier, entity_type))")
            old.execSQL("INSERT INTO playback_progress VALUES (NULL, 5000, 'AUDIOBOOK', 'r1', 'u1', 42)")
            // The user version is set to 1, so opening the file through the repository has to
            // migrate it from version 1.
            old.version = 1
        }

        val next = runBlocking { repository().createDao().getNextPendingProgress("u1") }

        // The stored values 5000, 'AUDIOBOOK' and 42 are expected as at(5_000), "audiobook" and
        // 42.
        assertEquals(ProgressRecord(Progress(dateChanged = at(5_000), entityId = "r1", entityType = "audiobook", stopPosition = 42), "u1"), next)
    }
}
