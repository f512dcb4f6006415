/*
 * Builds an in-memory SQLite database at schema version 31 that holds only the four tables the
 * migration touches. It then runs ActorTopReleaseMigration on it directly and inspects the result
 * with raw SQL. One test checks that rows keep their reference ids in the renamed tables and that
 * the old tables are gone. The other checks that a repeated release and user pair is refused. The
 * helper is closed after each test.
 */
package app.data.migrations

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActorTopReleaseMigrationTest {
    private lateinit var helper: SupportSQLiteOpenHelper
    private lateinit var db: SupportSQLiteDatabase

    @Before
    fun openVersion31() {
        // onCreate runs on the first access to writableDatabase and lays down the version-31
        // schema; onUpgrade stays empty because the helper is only opened at version 31.
        val callback = object : SupportSQLiteOpenHelper.Callback(31) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE featured_release_group (id TEXT)")
                db.execSQL("CREATE TABLE recommended_release (id TEXT)")
                db.execSQL("CREATE TABLE top_actor_release (reference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, release_id TEXT NOT NULL, actor_id TEXT NOT NULL)")
                db.execSQL("CREATE TABLE wish_list_release (reference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, release_id TEXT NOT NULL, user_id TEXT NOT NULL)")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // A null name gives an in-memory database, so each test starts from a fresh schema.
        helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null).callback(callback).build()
        )
        db = helper.writableDatabase
    }

    @After
    fun close() = helper.close()

    /**
     * Turns each row into one string with its columns joined by a bar, so whole result sets
     * compare in one assertEquals; a NULL column becomes the text null.
     */
    private fun rows(sql: String): List<String> = db.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
    }

    @Test
    fun rowsMoveToTheRenamedTablesWithTheirIds() {
        db.execSQL("INSERT INTO top_actor_release (reference_id, release_id, actor_id) VALUES (7, 'r1', 'a1'), (9, 'r2', 'a1')")
        db.execSQL("INSERT INTO wish_list_release (reference_id, release_id, user_id) VALUES (3, 'r5', 'u1')")

        ActorTopReleaseMigration().migrate(db)

        assertEquals(listOf("7|r1|a1", "9|r2|a1"), rows("SELECT reference_id, release_id, actor_id FROM actor_top_release ORDER BY reference_id"))
        assertEquals(listOf("3|r5|u1"), rows("SELECT reference_id, release_id, user_id FROM wishlist_release"))
        // Only the two new names come back: featured_release_group and recommended_release were
        // dropped, and the two old names no longer exist.
        assertEquals(
            listOf("actor_top_release", "wishlist_release"),
            rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('top_actor_release', 'wish_list_release', 'featured_release_group', 'recommended_release', 'actor_top_release', 'wishlist_release') ORDER BY name")
        )
    }

    @Test
    fun theNewIndexesRejectDuplicatePairs() {
        ActorTopReleaseMigration().migrate(db)
        // reference_id is left out so that AUTOINCREMENT assigns it; the second insert therefore
        // differs only in that id, and only a unique index on the pair can reject it.
        db.execSQL("INSERT INTO wishlist_release (release_id, user_id) VALUES ('r1', 'u1')")

        assertThrows(android.database.SQLException::class.java) {
            db.execSQL("INSERT INTO wishlist_release (release_id, user_id) VALUES ('r1', 'u1')")
        }
    }
}
