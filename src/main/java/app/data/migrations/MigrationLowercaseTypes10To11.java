/*
 * Room migration from version 10 to 11 that lowercases the stored type and role strings in
 * media_progress, banner and release_actor within one transaction.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationLowercaseTypes10To11 extends Migration {
    public final DatabaseMigrations database;

    public MigrationLowercaseTypes10To11(DatabaseMigrations database) {
        super(10, 11);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            // By default SQLite's LOWER folds only ASCII letters, so 'Audiobook' becomes
            // 'audiobook'; null values stay null.
            DatabaseMigrations.executeSql(this.database, database, "UPDATE media_progress SET entity_type = LOWER(entity_type)");
            DatabaseMigrations.executeSql(this.database, database, "UPDATE banner SET entity_type = LOWER(entity_type)");
            DatabaseMigrations.executeSql(this.database, database, "UPDATE release_actor SET role = LOWER(role)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
