/*
 * Room migration from version 3 to 4 that adds an is_purchased flag to purchased_release.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationPurchasedIsPurchased3To4 extends Migration {
    public final DatabaseMigrations database;

    public MigrationPurchasedIsPurchased3To4(DatabaseMigrations database) {
        super(3, 4);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            // The default is required because SQLite will not add a NOT NULL column that has no
            // default; with a default of 1, every existing row reads as purchased after the
            // upgrade.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    ALTER TABLE purchased_release \n" +
                "                        ADD COLUMN is_purchased INT NOT NULL DEFAULT 1\n" +
                "                    ");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
