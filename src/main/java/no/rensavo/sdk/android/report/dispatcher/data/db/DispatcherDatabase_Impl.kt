/*
 * Implements DispatcherDatabase by opening its SQLite file, creating and checking the report and
 * dispatch_info tables, and handing out the DAO. createOpenHelper wraps a RoomOpenHelper delegate.
 * The delegate creates the tables on first open and drops them on a destructive migration. On open
 * it stores the database and starts invalidation tracking before any registered callbacks run.
 * onValidateSchema compares each table on disk with its expected shape and stops at the first
 * mismatch. clearAllTables empties both tables in one transaction, then checkpoints and vacuums
 * the file.
 */
package no.rensavo.sdk.android.report.dispatcher.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.DispatchInfoDao
import dao.DispatchInfoDaoImpl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class DispatcherDatabase_Impl : DispatcherDatabase() {
  /**
   * Built on the first dispatchInfoDao call and reused after that, so every caller shares one DAO
   * bound to this database.
   */
  private val _dispatchInfoDao: Lazy<DispatchInfoDaoImpl> = lazy {
    DispatchInfoDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(5) declares schema version 5, which Room compares with the version stored in the
    // file to decide whether migrations run.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(5) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Nullability here must match onValidateSchema: each NOT NULL column is marked notNull
        // true there, and report_id is the primary key in both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`report_id` TEXT NOT NULL, `action` TEXT NOT NULL, `version` INTEGER NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `device_id` TEXT, `offline` INTEGER NOT NULL, `entity_type` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `sent_time` INTEGER NOT NULL, `preview` INTEGER, `shop` TEXT, `speed` REAL, `start_position` INTEGER, `stop_position` INTEGER, `total_len` INTEGER, `reader_position_ratio` REAL, `reader_position_selector` TEXT, `time_consumed` INTEGER, `context` TEXT, PRIMARY KEY(`report_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `dispatch_info` (`report_id` TEXT NOT NULL, `retry_attempt` INTEGER NOT NULL, PRIMARY KEY(`report_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here equals the first hash passed to RoomOpenHelper below, and Room
        // checks the stored value against it when it opens an existing file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee0e0ccebf6f3528fe85ce55d5f96274')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `report`")
        db.execSQL("DROP TABLE IF EXISTS `dispatch_info`")
        // mCallbacks is null when no callbacks were registered; any that exist are told only after
        // both tables are gone.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drops Room's full-text sync triggers before migrating; this schema declares no full-text
        // tables.
        dropFtsSyncTriggers(db)
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before invalidation tracking starts and before the callbacks' onOpen,
        // so both see an open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 20 is the report column count. Each Column takes a name, a type,
        // notNull, a primary-key position and a default. For example, report_id gets position 1,
        // and device_id gets notNull false because it is declared without NOT NULL.
        val _columnsReport: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(20)
        _columnsReport.put("report_id", TableInfo.Column("report_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("action", TableInfo.Column("action", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("version", TableInfo.Column("version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("device_id", TableInfo.Column("device_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("offline", TableInfo.Column("offline", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("entity_type", TableInfo.Column("entity_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("sent_time", TableInfo.Column("sent_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("preview", TableInfo.Column("preview", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("shop", TableInfo.Column("shop", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("speed", TableInfo.Column("speed", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("start_position", TableInfo.Column("start_position", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("stop_position", TableInfo.Column("stop_position", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("total_len", TableInfo.Column("total_len", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("reader_position_ratio", TableInfo.Column("reader_position_ratio",
            "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("reader_position_selector", TableInfo.Column("reader_position_selector",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("time_consumed", TableInfo.Column("time_consumed", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReport.put("context", TableInfo.Column("context", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The foreign-key and index sets are empty, so the table on disk must have none either, or
        // the equality check below fails.
        val _foreignKeysReport: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReport: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReport: TableInfo = TableInfo("report", _columnsReport, _foreignKeysReport,
            _indicesReport)
        // TableInfo.read loads the table's actual schema. A single column with a changed type,
        // nullability or key position makes equals return false.
        val _existingReport: TableInfo = TableInfo.read(db, "report")
        if (!_infoReport.equals(_existingReport)) {
          // Returning here means dispatch_info is never checked while report already differs.
          return RoomOpenHelper.ValidationResult(false,
              "report(no.rensavo.sdk.android.report.dispatcher.data.model.db.ReportEntity).\n Expected:\n" +
              _infoReport + "\n Found:\n" + _existingReport)
        }
        // The capacity of 2 covers report_id and retry_attempt.
        val _columnsDispatchInfo: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsDispatchInfo.put("report_id", TableInfo.Column("report_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDispatchInfo.put("retry_attempt", TableInfo.Column("retry_attempt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDispatchInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDispatchInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDispatchInfo: TableInfo = TableInfo("dispatch_info", _columnsDispatchInfo,
            _foreignKeysDispatchInfo, _indicesDispatchInfo)
        val _existingDispatchInfo: TableInfo = TableInfo.read(db, "dispatch_info")
        if (!_infoDispatchInfo.equals(_existingDispatchInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "dispatch_info(no.rensavo.sdk.android.report.dispatcher.data.model.db.DispatchInfoEntity).\n Expected:\n" +
              _infoDispatchInfo + "\n Found:\n" + _existingDispatchInfo)
        }
        // Both tables matched, so the open goes on with no error message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ee0e0ccebf6f3528fe85ce55d5f96274", "84d8f168ca796f405357d1cb95090aca")
    // The file name comes from config.name, and the delegate chain above becomes the helper's
    // callback.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The concrete helper comes from the factory in config, so the caller's configuration decides
    // which SQLite implementation backs it.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no shadow tables or views, both maps stay empty, and only report and dispatch_info are
    // watched for changes.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "report", "dispatch_info")
  }

  public override fun clearAllTables() {
    // Room's check throws when this is called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `report`")
      _db.execSQL("DELETE FROM `dispatch_info`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction in finally rolls back whenever setTransactionSuccessful was not reached.
      super.endTransaction()
      // The full WAL checkpoint writes pending pages into the main file first. VACUUM then runs
      // only outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // DispatchInfoDao is listed with no required type converters.
    _typeConvertersMap.put(DispatchInfoDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    // Both auto-migration hooks return empty collections, so this class supplies no automatic
    // migrations.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single lazily built DAO held in _dispatchInfoDao.
   */
  public override fun dispatchInfoDao(): DispatchInfoDao = _dispatchInfoDao.value
}
