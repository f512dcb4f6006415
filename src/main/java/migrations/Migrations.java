/*
 * Holds two Room schema migrations and a helper that logs each SQL statement before running it.
 * Version 1 to 2 lowercases entity_type in playback_progress. Version 2 to 3 moves those rows into
 * a new progress table and drops the old one.
 */
package migrations;

import app.instance.ReaderUtils;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations {
    /**
     * Logging comes first, so a statement that throws still shows in the debug log.
     */
    public static final void execSqlAndLog(SupportSQLiteDatabase execWithLog, String sql) {
        ReaderUtils.logDebug(execWithLog, new ExecSqlLog(sql));
        execWithLog.execSQL(sql);
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            ReaderUtils.logDebug(this, new FirstMigrationLog(this));
            // Example: an entity_type of 'Episode' becomes 'episode'.
            String str = "UPDATE playback_progress SET entity_type = LOWER(entity_type)";
            Migrations.execSqlAndLog(supportSQLiteDatabase, str);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            ReaderUtils.logDebug(this, new SecondMigrationLog(this));
            Migrations.execSqlAndLog(supportSQLiteDatabase, "CREATE TABLE `progress` (\n    `progress_id` TEXT NULL, \n    `date_changed` INTEGER NOT NULL, \n    `entity_type` TEXT NOT NULL, \n    `entity_identifier` TEXT NOT NULL, \n    `user_id` TEXT NOT NULL, \n    `stop_position` INTEGER NULL,\n    `position_selector` TEXT NULL, \n    `position_ratio` REAL NULL, \n    `position_type` TEXT NULL, \n\n    PRIMARY KEY(`user_id`, 'entity_identifier', 'entity_type')\n)");
            // Only six columns are copied, so position_selector, position_ratio and position_type
            // start as NULL for every moved row.
            Migrations.execSqlAndLog(supportSQLiteDatabase, "INSERT INTO `progress` (\n    progress_id, \n    date_changed, \n    entity_type, \n    entity_identifier, \n    user_id, \n    stop_position\n) \nSELECT \n    progress_id, \n    date_changed, \n    entity_type, \n    entity_identifier, \n    user_id, \n    stop_position\nFROM `playback_progress`");
            // Dropping only after the copy keeps the data; reversing these steps would lose every
            // row.
            Migrations.execSqlAndLog(supportSQLiteDatabase, "DROP TABLE `playback_progress`");
        }
    };
}
