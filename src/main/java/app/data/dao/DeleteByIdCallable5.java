/*
 * Deletes the rows matched by one id through the DAO's shared delete statement, inside a single
 * database transaction, and returns Unit. The statement is taken from deleteAdapter and given back
 * to it in the outer finally, so every call returns it for reuse.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByIdCallable5 implements Callable {
    public final UserFeatureDaoImpl dao;

    public final String id;

    public DeleteByIdCallable5(UserFeatureDaoImpl userFeatureDaoImpl, String id) {
        this.dao = userFeatureDaoImpl;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UserFeatureDaoImpl userFeatureDaoImpl = this.dao;
        // The shared statement is compiled once and handed out again on each acquire, which is why
        // its parameter is bound fresh on every call.
        SharedSQLiteStatement sharedStatement = userFeatureDaoImpl.deleteAdapter;
        RoomDatabase roomDatabase = userFeatureDaoImpl.db;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        String str = this.id;
        // A null id is bound as SQL NULL instead of going to bindString.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        try {
            // setTransactionSuccessful runs only after the delete returns. If the delete throws,
            // the inner finally still ends the transaction, and the delete is rolled back.
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Runs even when starting the transaction or the delete throws, so the shared
            // statement is never left checked out.
            sharedStatement.release(statement);
        }
    }
}
