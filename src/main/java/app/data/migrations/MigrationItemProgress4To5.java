/*
 * Room migration from version 4 to 5 that replaces playback_progress with item_progress, a table
 * keyed by user, entity and entity type that adds selector and ratio columns for the local and
 * remote positions. Inside one transaction it creates the new table, copies the old rows and drops
 * the old table.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationItemProgress4To5 extends Migration {
    public final DatabaseMigrations database;

    public MigrationItemProgress4To5(DatabaseMigrations database) {
        super(4, 5);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            DatabaseMigrations.executeSql(this.database, database, "CREATE TABLE IF NOT EXISTS item_progress (\n    user_id TEXT NOT NULL, \n    entity_id TEXT NOT NULL, \n    entity_type TEXT NOT NULL, \n    local_position_changed_at TEXT, \n    remote_position_changed_at TEXT, \n    local_position INTEGER, \n    remote_position INTEGER, \n    local_position_selector TEXT, \n    local_position_ratio REAL, \n    remote_position_selector TEXT, \n    remote_position_ratio REAL, \n    PRIMARY KEY(user_id, entity_id, entity_type)\n)");
            // Only the seven columns that exist in playback_progress are copied, so the four
            // selector and ratio columns stay null for migrated rows. Two old rows with the same
            // user, entity and type would clash on the new primary key and abort the migration.
            DatabaseMigrations.executeSql(this.database, database, "INSERT INTO item_progress(\n    user_id, \n    entity_id, \n    entity_type, \n    local_position_changed_at, \n    remote_position_changed_at, \n    local_position, \n    remote_position\n) SELECT user_id, entity_id, entity_type, local_position_changed_at, \n    remote_position_changed_at, local_position, remote_position \nFROM playback_progress");
            // The drop comes after the copy, so if the insert fails the rollback still leaves the
            // old data in place.
            DatabaseMigrations.executeSql(this.database, database, "DROP TABLE IF EXISTS playback_progress");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
