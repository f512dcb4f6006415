package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The report dispatcher database's migrations up to its schema version 5 ("report_dispatcher.db",
 * app.di2.ServiceProvider). The earlier schemas are not known here, so each step brings what it
 * finds to the version-5 tables: it creates `dispatch_info` when missing and adds each nullable
 * column of `report` that the table lacks (rows keep their values; new columns start as null).
 */
object DispatcherMigrations {
    /** The nullable columns of `report` at version 5, with their types. */
    private val reportColumns = listOf(
        "device_id" to "TEXT", "preview" to "INTEGER", "shop" to "TEXT", "speed" to "REAL",
        "start_position" to "INTEGER", "stop_position" to "INTEGER", "total_len" to "INTEGER",
        "reader_position_ratio" to "REAL", "reader_position_selector" to "TEXT",
        "time_consumed" to "INTEGER", "context" to "TEXT",
    )

    private class ReportStep(from: Int) : Migration(from, from + 1) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Migrations.execSqlAndLog(db, "CREATE TABLE IF NOT EXISTS `dispatch_info` (`report_id` TEXT NOT NULL, `retry_attempt` INTEGER NOT NULL, PRIMARY KEY(`report_id`))")
            val present = mutableSetOf<String>()
            db.query("PRAGMA table_info(`report`)").use { cursor ->
                val name = cursor.getColumnIndexOrThrow("name")
                while (cursor.moveToNext()) present.add(cursor.getString(name))
            }
            reportColumns.filter { it.first !in present }.forEach { (column, type) ->
                Migrations.execSqlAndLog(db, "ALTER TABLE `report` ADD COLUMN `$column` $type")
            }
        }
    }

    val first: Migration = ReportStep(1)

    val second: Migration = ReportStep(2)

    val third: Migration = ReportStep(3)

    val fourth: Migration = ReportStep(4)
}
