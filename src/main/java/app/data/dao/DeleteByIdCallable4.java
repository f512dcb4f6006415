/*
 * Binds the release id to the single parameter of the dao's seriesReleaseDeleter statement and
 * executes it inside a database transaction, returning Unit. The shared statement is acquired once
 * per call and given back in the outer finally, even when execution throws.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByIdCallable4 implements Callable {
    public final ReleaseDao database;
    public final String releaseId;

    public DeleteByIdCallable4(ReleaseDao releaseDao, String str) {
        this.database = releaseDao;
        this.releaseId = str;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.database;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = releaseDao.seriesReleaseDeleter;
        RoomDatabase roomDatabase = releaseDao.database;
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        acquire.bindString(1, this.releaseId);
        try {
            // If execute throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // change back; the exception then reaches the caller.
            roomDatabase.beginTransaction();
            try {
                acquire.execute();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Releasing the statement lets the next call reuse it.
            entityDeletionOrUpdateAdapter.release(acquire);
        }
    }
}
