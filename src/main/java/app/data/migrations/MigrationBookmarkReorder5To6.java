/*
 * Room migration from schema version 5 to 6 that rebuilds the bookmark table: it declares a fresh
 * bookmark_tmp, copies every row into it, drops the old table and renames the copy into its place.
 * It first registers itself with the shared DatabaseMigrations object, then runs each statement
 * through DatabaseMigrations.executeSql inside one transaction, so a failure at any step rolls
 * back to the version 5 table.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationBookmarkReorder5To6 extends Migration {
    public final DatabaseMigrations database;

    public MigrationBookmarkReorder5To6(DatabaseMigrations database) {
        super(5, 6);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            DatabaseMigrations.executeSql(this.database, database, "CREATE TABLE IF NOT EXISTS bookmark_tmp (\n    bookmark_id TEXT NOT NULL, \n    entity_type TEXT NOT NULL, \n    entity_id TEXT NOT NULL, \n    note TEXT, \n    added TEXT, \n    position_type TEXT, \n    position INTEGER, \n    reader_position_selector TEXT, \n    reader_position_ratio REAL, \n    pending_removal INTEGER NOT NULL, \n    PRIMARY KEY(`bookmark_id`)\n)");
            // Copies each bookmark row column by column; a source row whose pending_removal is
            // null would break the NOT NULL rule on the new table and abort the whole migration.
            DatabaseMigrations.executeSql(this.database, database, "INSERT INTO bookmark_tmp(\n    bookmark_id, \n    entity_type, \n    entity_id, \n    note, \n    added,\n    position_type, \n    position, \n    reader_position_selector,\n    reader_position_ratio,\n    pending_removal\n) SELECT bookmark_id, entity_type, entity_id, note, added, position_type, \n    position, reader_position_selector, reader_position_ratio, pending_removal \nFROM bookmark");
            DatabaseMigrations.executeSql(this.database, database, "DROP TABLE IF EXISTS bookmark");
            // The rename has to follow the drop, because bookmark_tmp cannot take the name
            // bookmark while the old table still exists.
            DatabaseMigrations.executeSql(this.database, database, "ALTER TABLE bookmark_tmp RENAME TO bookmark");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
