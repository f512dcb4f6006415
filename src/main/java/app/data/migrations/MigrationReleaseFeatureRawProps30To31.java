/*
 * Room migration from version 30 to 31 that adds raw_properties to user_feature and recreates
 * release_feature with its own raw_properties column.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationReleaseFeatureRawProps30To31 extends Migration {
    public final DatabaseMigrations database;

    public MigrationReleaseFeatureRawProps30To31(DatabaseMigrations database) {
        super(30, 31);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        // This ALTER runs before the transaction opens, so it stays applied even if the table
        // rebuild below fails and rolls back.
        DatabaseMigrations.executeSql(this.database, database, "ALTER TABLE `user_feature` ADD COLUMN `raw_properties` TEXT DEFAULT NULL");
        database.beginTransaction();
        try {
            // With no IF EXISTS, this throws if release_feature is missing; existing feature rows
            // are discarded rather than copied.
            DatabaseMigrations.executeSql(this.database, database, "DROP TABLE `release_feature`");
            DatabaseMigrations.executeSql(this.database, database, "CREATE TABLE `release_feature` (\n    `reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `user_id` TEXT,\n    `entity_id` TEXT NOT NULL,\n    `entity_type` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    `enabled` INTEGER NOT NULL,\n    `raw_properties` TEXT\n)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
