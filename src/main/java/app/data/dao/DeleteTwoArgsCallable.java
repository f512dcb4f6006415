/*
 * Executes the dao's recentReleaseEntryDeleter statement with two string arguments inside a
 * transaction and returns Unit. The statement is acquired from the shared adapter, bound, run, and
 * released in the outer finally, so a failure still returns it for reuse.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteTwoArgsCallable implements Callable {
    public final ReleaseDao database;
    public final String key;
    public final String value;

    public DeleteTwoArgsCallable(ReleaseDao releaseDao, String str, String str2) {
        this.database = releaseDao;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.database;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = releaseDao.recentReleaseEntryDeleter;
        RoomDatabase roomDatabase = releaseDao.database;
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        // key fills the first placeholder and value the second; swapping them would match the
        // wrong rows.
        acquire.bindString(1, this.key);
        acquire.bindString(2, this.value);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.execute();
                // Without this call endTransaction rolls back, so an exception from execute leaves
                // the table unchanged.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            entityDeletionOrUpdateAdapter.release(acquire);
        }
    }
}
