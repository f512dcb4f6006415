/*
 * Executes the dao's recentReleaseDeleter statement with one string key bound to its only
 * parameter, inside a transaction, and returns Unit. The statement is borrowed from the shared
 * adapter and handed back in the outer finally, whether or not the execution succeeds.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByKeyCallable2 implements Callable {
    public final ReleaseDao database;
    public final String key;

    public DeleteByKeyCallable2(ReleaseDao releaseDao, String str) {
        this.database = releaseDao;
        this.key = str;
    }

    @Override
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.database;
        SharedSQLiteStatement entityDeletionOrUpdateAdapter = releaseDao.recentReleaseDeleter;
        RoomDatabase roomDatabase = releaseDao.database;
        SupportSQLiteStatement acquire = entityDeletionOrUpdateAdapter.acquire();
        acquire.bindString(1, this.key);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.execute();
                // Marking success is the only path to commit; an exception from execute leaves
                // endTransaction to roll back.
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
