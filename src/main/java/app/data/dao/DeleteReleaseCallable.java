/*
 * Deletes release entries matched by two string keys through the ReleaseDao's
 * finishedReleaseEntryDeleter shared statement. The delete runs in a transaction that commits only
 * when it completes, then the call returns Unit. The statement goes back to its pool in the outer
 * finally.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteReleaseCallable implements Callable {
    public final ReleaseDao dao;

    public final String firstKey;

    public final String secondKey;

    public DeleteReleaseCallable(ReleaseDao releaseDao, String firstKey, String secondKey) {
        this.dao = releaseDao;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ReleaseDao releaseDao = this.dao;
        SharedSQLiteStatement sharedStatement = releaseDao.finishedReleaseEntryDeleter;
        RoomDatabase roomDatabase = releaseDao.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // firstKey fills parameter 1 and secondKey fills parameter 2, so swapping the constructor
        // arguments changes which rows match.
        statement.bindString(1, this.firstKey);
        statement.bindString(2, this.secondKey);
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }
}
