/*
 * Builds the concrete dispatcher database. Its `progress` table has the same key and columns as
 * the client one, plus a required pending_dispatch integer. RoomOpenHelper drives the Delegate: a
 * fresh file gets createAllTables, and a destructive migration gets dropAllTables followed by
 * createAllTables. After migrations, onValidateSchema checks the live table against ten expected
 * columns. Its identity hash differs from the client database's, so a file created for one fails
 * the other's identity check. dispatchDao returns a single shared ProgressDaoImpl, and
 * clearAllTables wipes the rows and then compacts the file.
 */
package no.rensavo.sdk.android.progresssync.dispatcher.data.db

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.progress3.ProgressDao
import app.progress3.ProgressDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.Delegate
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class DispatcherDatabase_Impl : DispatcherDatabase() {

    /**
     * Lazily built once, so repeated dispatchDao calls return the same DAO instance tied to this
     * database.
     */
    private val dispatchDaoInstance by lazy { ProgressDaoImpl(this) }

    /**
     * Change notifications cover just the `progress` table; no shadow tables or views are
     * registered.
     */
    override fun createInvalidationTracker(): InvalidationTracker = run {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        InvalidationTracker(this, shadowTablesMap, viewTables, "progress")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(
            config,
            object : Delegate(3) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.apply {
                        // pending_dispatch is NOT NULL with no default, so every insert must
                        // supply it; rows still share the three-part key with the client layout.
                        execSQL("CREATE TABLE IF NOT EXISTS `progress` (`progress_id` TEXT, `date_changed` INTEGER NOT NULL, `entity_type` TEXT NOT NULL, `entity_identifier` TEXT NOT NULL, `user_id` TEXT NOT NULL, `stop_position` INTEGER, `pending_dispatch` INTEGER NOT NULL, `position_selector` TEXT, `position_ratio` REAL, `position_type` TEXT, PRIMARY KEY(`user_id`, `entity_identifier`, `entity_type`))")
                        execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // This hash must equal the first hash given to RoomOpenHelper below;
                        // otherwise opening an existing file fails.
                        execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21a15c4a9345bbccced5846ea0eace32')")
                    }
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.apply {
                        execSQL("DROP TABLE IF EXISTS `progress`")
                        // Callbacks are told of data loss only after the old table has been
                        // removed.
                        mCallbacks?.forEach { it.onDestructiveMigration(db) }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    mCallbacks?.forEach { it.onCreate(db) }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Saving the handle and starting the tracker first means user onOpen callbacks
                    // can already query and observe tables.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    mCallbacks?.forEach { it.onOpen(db) }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) = Unit

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    // Drops leftover FTS sync triggers after migrations; no FTS table is defined
                    // here.
                    dropFtsSyncTriggers(db)
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
                    // Sized for the ten expected columns; each entry must match the live table
                    // exactly for validation to pass.
                    val columns = HashMap<String, Column>(10).apply {
                        put("progress_id", Column("progress_id", "TEXT", false, 0, null, 1))
                        put("date_changed", Column("date_changed", "INTEGER", true, 0, null, 1))
                        // entity_type holds key position 3, entity_identifier 2 and user_id 1,
                        // matching the order in the CREATE statement.
                        put("entity_type", Column("entity_type", "TEXT", true, 3, null, 1))
                        put("entity_identifier", Column("entity_identifier", "TEXT", true, 2, null, 1))
                        put("user_id", Column("user_id", "TEXT", true, 1, null, 1))
                        put("stop_position", Column("stop_position", "INTEGER", false, 0, null, 1))
                        // Validation requires pending_dispatch to be a non-null INTEGER outside
                        // the key, so a file lacking this column is reported invalid.
                        put("pending_dispatch", Column("pending_dispatch", "INTEGER", true, 0, null, 1))
                        put("position_selector", Column("position_selector", "TEXT", false, 0, null, 1))
                        put("position_ratio", Column("position_ratio", "REAL", false, 0, null, 1))
                        put("position_type", Column("position_type", "TEXT", false, 0, null, 1))
                    }
                    val foreignKeys = HashSet<ForeignKey>(0)
                    val indices = HashSet<Index>(0)
                    val expectedTableInfo = TableInfo("progress", columns, foreignKeys, indices)
                    val existingTableInfo = TableInfo.read(db, "progress")
                    // A mismatch returns false with both table descriptions in the message instead
                    // of throwing here.
                    if (!expectedTableInfo.equals(existingTableInfo)) {
                        return ValidationResult(
                            false,
                            "progress(no.rensavo.sdk.android.progresssync.dispatcher.data.model.db.ProgressEntity).\n" +
                                    " Expected:\n" +
                                    expectedTableInfo + "\n" +
                                    " Found:\n" +
                                    existingTableInfo,
                        )
                    }
                    return ValidationResult(true, null)
                }
            },
            "21a15c4a9345bbccced5846ea0eace32",
            "4afd8b91923335d49243da887ce66d46",
        )
        // Keeps the file in the standard directory and forbids data loss during corruption
        // recovery.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration(
            context = config.context,
            name = config.name,
            callback = openCallback,
            useNoBackupDirectory = false,
            allowDataLossOnRecovery = false,
        )
        // The configured factory decides which SQLite implementation actually opens the file.
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * With no automatic migrations, upgrades must come from migrations or fallback rules in the
     * configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * The dispatch DAO maps to an empty list, so no type converter instances are required.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mutableMapOf<Class<*>, List<Class<*>>>(ProgressDao::class.java to Collections.emptyList())

    override fun dispatchDao(): ProgressDao = dispatchDaoInstance

    override fun clearAllTables() {
        // Throws on the main thread unless main-thread queries were enabled for this database.
        super.assertNotMainThread()
        val db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Wrapping the delete in a Room transaction lets it commit or roll back as one step.
            super.beginTransaction()
            db.execSQL("DELETE FROM `progress`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs even after a failed delete, moving logged pages into the main
            // file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside an open transaction, so it is skipped while one is still
            // active on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
