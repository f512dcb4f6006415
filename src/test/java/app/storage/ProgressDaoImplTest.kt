/*
 * Checks the progress DAO of ClientDatabase on an in-memory Room database. Rows are keyed by
 * entity id, entity type and user, so a later save with the same three parts replaces the earlier
 * row. A lookup with a null key part finds nothing. A version 1 database file written with raw SQL
 * is opened through Room with MigrationProvider's migrations and must read back under the current
 * schema. The database is closed after each test.
 */
package app.storage

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import clientdb.MigrationProvider
import no.rensavo.sdk.android.progresssync.client.data.db.ClientDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import progress.model.Progress
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/** The progress-sync client's local store (J17): ClientDatabase's progress table through its DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressDaoImplTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own empty in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ClientDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.progressDao()

    @After
    fun close() = db.close()

    /**
     * Expected values are built with the same helper and zone as the saved ones, so OffsetDateTime
     * equality compares like with like.
     */
    private fun at(millis: Long) = OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    /**
     * The audio rows share entity r1 and type "audiobook", and differ only by user, stop position,
     * time and id.
     */
    private fun audio(user: String, stop: Int, millis: Long, id: String? = null) =
        Progress(id, "audiobook", "r1", user, at(millis), null, stop, "audio", null)

    @Test
    fun `a saved progress reads back by entity and user, and a later save of the same key replaces it`() {
        dao.save(audio("u1", 10, 1_000))
        dao.save(audio("u2", 99, 1_000))
        val ebook = Progress("p7", "audiobook", "r1", "u1", at(2_500), "/4/2", null, "ebook", 0.25f)
        // This row has the same entity, type and user as the first u1 save, so it replaces that
        // row while the u2 row stays.
        dao.save(ebook)

        assertEquals(ebook, dao.create("r1", "audiobook", "u1"))
        assertEquals(audio("u2", 99, 1_000), dao.create("r1", "audiobook", "u2"))
        // "ebook" here is the type key part. The ebook row stored its "ebook" value in another
        // field, so no row matches.
        assertNull(dao.create("r1", "ebook", "u1"))
    }

    @Test
    fun `a null key part finds no row`() {
        dao.save(audio("u1", 10, 1_000))

        // A null entity id or a null user returns null without throwing.
        assertNull(dao.create(null, "audiobook", "u1"))
        assertNull(dao.create("r1", "audiobook", null))
    }

    @Test
    fun `an installed version 1 store upgrades to the current schema, keeping its progress with lowercased types`() {
        val app = RuntimeEnvironment.getApplication()
        // The parent directory is created because openOrCreateDatabase does not create missing
        // directories.
        val file = app.getDatabasePath("progress_sync_client.db").apply { parentFile?.mkdirs() }
        // use closes the raw connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE playback_progress (progress_id TEXT, date_changed INTEGER NOT NULL, entity_type TEXT NOT NULL, entity_identifier TEXT NOT NULL, user_id TEXT NOT NULL, stop_position INTEGER, PRIMARY KEY(user_id, entity_identifier, entity_type))")
            // The type is stored in upper case, and the expected row below has it lower-cased by
            // the migration.
            old.execSQL("INSERT INTO playback_progress VALUES ('p1', 5000, 'AUDIOBOOK', 'r1', 'u1', 42)")
            // Setting the SQLite user_version to 1 is what makes Room run the migrations from
            // version 1.
            old.version = 1
        }
        val upgraded = Room.databaseBuilder(app, ClientDatabase::class.java, "progress_sync_client.db")
            .addMigrations(*MigrationProvider().get()).allowMainThreadQueries().build()

        try {
            // Columns that version 1 lacks read back as null, and date_changed 5000 comes back as
            // 5_000 ms.
            assertEquals(
                Progress("p1", "audiobook", "r1", "u1", at(5_000), null, 42, null, null),
                upgraded.progressDao().create("r1", "audiobook", "u1")
            )
        } finally {
            // The file database is closed even when the assertion fails.
            upgraded.close()
        }
    }
}
