/*
 * Runs the release dao's shared delete statement for one user id inside a transaction and returns
 * Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByIdCall implements Callable<Unit> {
    public final ReleaseDao dao;
    public final String userId;

    public DeleteByIdCall(ReleaseDao dao, String userId) {
        this.dao = dao;
        this.userId = userId;
    }

    @Override
    public final Unit call() throws Exception {
        SharedSQLiteStatement deleter = this.dao.borrowedReleaseDeleter;
        RoomDatabase database = this.dao.database;
        // The statement is borrowed from the shared statement and must be handed back with
        // release, which the outer finally does even when the transaction fails.
        SupportSQLiteStatement statement = deleter.acquire();
        statement.bindString(1, this.userId);
        try {
            // The delete commits only if executeUpdateDelete returns normally.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleter.release(statement);
        }
    }
}
