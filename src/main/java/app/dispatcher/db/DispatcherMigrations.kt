package app.dispatcher.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import migrations.Migrations

/**
 * The progress-sync dispatcher database's migrations to its schema version 3: entity types
 * lowercased ([Migrations.MIGRATION_1_2]), then playback_progress moved to the dispatcher's
 * progress table, which unlike the client's keeps a pending_dispatch mark.
 */
object DispatcherMigrations {
    val firstMigration: Migration get() = Migrations.MIGRATION_1_2

    val secondMigration: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val columns = mutableSetOf<String>()
            db.query("PRAGMA table_info(`playback_progress`)").use { cursor ->
                val name = cursor.getColumnIndexOrThrow("name")
                while (cursor.moveToNext()) columns.add(cursor.getString(name))
            }
            // A queue row that has no mark yet was kept because it was still to be sent.
            val pending = if ("pending_dispatch" in columns) "pending_dispatch" else "1"
            Migrations.execSqlAndLog(db, "CREATE TABLE IF NOT EXISTS `progress` (`progress_id` TEXT, `date_changed` INTEGER NOT NULL, `entity_type` TEXT NOT NULL, `entity_identifier` TEXT NOT NULL, `user_id` TEXT NOT NULL, `stop_position` INTEGER, `pending_dispatch` INTEGER NOT NULL, `position_selector` TEXT, `position_ratio` REAL, `position_type` TEXT, PRIMARY KEY(`user_id`, `entity_identifier`, `entity_type`))")
            Migrations.execSqlAndLog(db, "INSERT INTO `progress` (progress_id, date_changed, entity_type, entity_identifier, user_id, stop_position, pending_dispatch) SELECT progress_id, date_changed, entity_type, entity_identifier, user_id, stop_position, $pending FROM `playback_progress`")
            Migrations.execSqlAndLog(db, "DROP TABLE `playback_progress`")
        }
    }
}
