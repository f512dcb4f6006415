/*
 * Room migration from version 1 to 2 that adds wish_list_release, a table of release and user
 * pairs, plus a unique index over each pair, inside one transaction.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationWishList1To2 extends Migration {
    public final DatabaseMigrations database;

    public MigrationWishList1To2(DatabaseMigrations database) {
        super(1, 2);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            // reference_id gives each row an autoincrement key, while the index created next
            // enforces one row per release and user.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    CREATE TABLE IF NOT EXISTS wish_list_release (\n" +
                "                        reference_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                "                        release_id TEXT NOT NULL, \n" +
                "                        user_id TEXT NOT NULL\n" +
                "                    )\n" +
                "                    ");

            // A second insert of the same release_id and user_id pair is rejected by this index
            // unless the caller uses a conflict clause.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    CREATE UNIQUE INDEX IF NOT EXISTS index_wish_list_release_release_id_user_id \n" +
                "                        ON wish_list_release (release_id, user_id)\n" +
                "                    ");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
