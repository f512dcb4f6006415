/*
 * Runs the DownloadDao's shared deleteAllStatement inside a write transaction and returns Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class GenericStatementCallable implements Callable {
    public final DownloadDao dao;

    public GenericStatementCallable(DownloadDao downloadDao) {
        this.dao = downloadDao;
    }

    @Override
    public final Object call() throws Exception {
        DownloadDao downloadDao = this.dao;
        SharedSQLiteStatement deleteAllStatement =
                downloadDao.deleteAllStatement;
        RoomDatabase roomDatabase = downloadDao.database;
        // The statement is acquired before the transaction starts and released in the outer
        // finally. That way it goes back to its owner even when the execute or the commit throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this call, endTransaction rolls the deletion back.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }
}
