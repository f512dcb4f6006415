/*
 * Room migration from version 29 to 30 that rebuilds postponed_action, keyed by user and action
 * name, with optional action_info text.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationRenraTro29To30 extends Migration {
    public final DatabaseMigrations database;

    public MigrationRenraTro29To30(DatabaseMigrations database) {
        super(29, 30);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            // Because the table is dropped first, every stored postponed action is lost, and the
            // following create always builds a new table.
            DatabaseMigrations.executeSql(this.database, database, "DROP TABLE IF EXISTS postponed_action");
            DatabaseMigrations.executeSql(this.database, database, "CREATE TABLE IF NOT EXISTS postponed_action (\n    user_id TEXT NOT NULL, \n    postponed_action TEXT NOT NULL, \n    action_info TEXT, \n    PRIMARY KEY(user_id, postponed_action)\n)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
