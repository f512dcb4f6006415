/*
 * Gathers ten manual Room migrations into one array, each built with this instance. Two static
 * helpers serve them: executeSql writes a verbose log entry for a statement and then runs it, and
 * registerMigration only logs.
 */
package app.data.migrations;

import app.mapping2.DownloaderApi;
import app.mapping2.ModuleBinder;

import logging.LogExtensions;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds the manual migrations used by Room.
 *
 */
public final class DatabaseMigrations {

    public final DownloaderApi scope;

    public final Migration[] migrations;

    public DatabaseMigrations(ModuleBinder moduleBinder) {
        // scope is set before the array is built, so it already holds the binder when each
        // migration is constructed.
        scope = moduleBinder;
        migrations = new Migration[]{
                new MigrationWishList1To2(this),
                new MigrationReleaseGenreExternalId2To3(this),
                new MigrationPurchasedIsPurchased3To4(this),
                new MigrationItemProgress4To5(this),
                new MigrationBookmarkReorder5To6(this),
                new MigrationLowercaseTypes10To11(this),
                new MigrationBorrowedRelease15To16(this),
                new Migration19To20(this),
                new MigrationRenraTro29To30(this),
                new MigrationReleaseFeatureRawProps30To31(this),
        };
    }

    /**
     * Logging comes first, so a statement that throws in execSQL is still recorded.
     */
    public static void executeSql(DatabaseMigrations databaseMigrations, SupportSQLiteDatabase database, String sql) {
        LogExtensions.logVerbose(database, new QueryLogMessage(sql));
        database.execSQL(sql);
    }

    /**
     * Writes only a verbose log line for the migration; nothing is added to the migrations array.
     */
    public static void registerMigration(DatabaseMigrations databaseMigrations, Migration migration) {
        LogExtensions.logVerbose(migration, new MigrationLogMessage(migration));
    }
}
