/*
 * Executes the StreamContextDaoImpl's shared deleteAll statement in a write transaction and
 * returns Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ReleaseStatementCallable implements Callable {
    public final StreamContextDaoImpl owner;

    public ReleaseStatementCallable(StreamContextDaoImpl streamContextDaoImpl) {
        this.owner = streamContextDaoImpl;
    }

    @Override
    public final Object call() throws Exception {
        StreamContextDaoImpl owner = this.owner;
        SharedSQLiteStatement deleteAll = owner.deleteAll;
        RoomDatabase database = owner.database;
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to its owner whether the delete commits or throws.
        SupportSQLiteStatement statement = deleteAll.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marks the transaction to commit. If executeUpdateDelete throws, this is skipped
                // and endTransaction rolls back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAll.release(statement);
        }
    }
}
