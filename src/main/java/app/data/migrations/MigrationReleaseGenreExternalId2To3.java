/*
 * Room migration from version 2 to 3 that adds two link tables for releases. release_genre maps a
 * release to genre names, and release_external_id maps a release to identifiers of a given type.
 * Both are created in one transaction, and IF NOT EXISTS makes each create do nothing if the table
 * is already present.
 */
package app.data.migrations;


import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
public final class MigrationReleaseGenreExternalId2To3 extends Migration {
    public final DatabaseMigrations database;

    public MigrationReleaseGenreExternalId2To3(DatabaseMigrations database) {
        super(2, 3);
        this.database = database;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.beginTransaction();
        try {
            // The composite primary key allows many genres for one release but rejects the same
            // genre twice for that release.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    CREATE TABLE IF NOT EXISTS release_genre (\n" +
                "                        release_id TEXT NOT NULL, \n" +
                "                        genre TEXT NOT NULL, \n" +
                "                        PRIMARY KEY(release_id, genre)\n" +
                "                    )\n" +
                "                    ");

            // The key spans all three columns, so one release can hold the same identifier value
            // under two different types, for example one value stored once per type.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    CREATE TABLE IF NOT EXISTS release_external_id (\n" +
                "                        release_id TEXT NOT NULL, \n" +
                "                        release_external_id TEXT NOT NULL, \n" +
                "                        release_external_id_type TEXT NOT NULL, \n" +
                "                        PRIMARY KEY(release_id, release_external_id, release_external_id_type)\n" +
                "                    )\n" +
                "                    ");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
