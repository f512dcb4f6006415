/*
 * Room migration from version 15 to 16 that empties purchased_release and adds a borrowed_release
 * table, which holds one row per release and user pair with an is_borrowed flag. It registers with
 * DatabaseMigrations and runs all three statements in one transaction, so the delete is undone if
 * either create fails.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationBorrowedRelease15To16 extends Migration {
    public final DatabaseMigrations database;

    public MigrationBorrowedRelease15To16(DatabaseMigrations database) {
        super(15, 16);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            // Clean purchased table first
            DatabaseMigrations.executeSql(this.database, database, "DELETE FROM purchased_release");

            // reference_id is an autoincrement surrogate key, while the release_id and user_id
            // pair identifies a row; the next statement makes that pair unique.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    CREATE TABLE IF NOT EXISTS borrowed_release (\n" +
                "                        reference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                "                        release_id TEXT NOT NULL, \n" +
                "                        user_id TEXT NOT NULL,\n" +
                "                        is_borrowed INTEGER NOT NULL\n" +
                "                    )\n" +
                "                    ");

            // The unique index rejects a second row for the same release and user, so a later
            // insert that repeats a pair fails unless it uses a conflict clause.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    CREATE UNIQUE INDEX IF NOT EXISTS index_borrowed_release_release_id_user_id \n" +
                "                        ON borrowed_release (release_id, user_id)\n" +
                "                    ");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
