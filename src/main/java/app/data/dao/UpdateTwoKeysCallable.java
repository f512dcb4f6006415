/*
 * Runs StreamContextDaoImpl's shared deleteContext statement for one user and release inside a
 * transaction, returning Unit for use from coroutines.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdateTwoKeysCallable implements Callable<Unit> {
    public final String $releaseId;

    public final String $userId;

    public final StreamContextDaoImpl this$0;

    public UpdateTwoKeysCallable(StreamContextDaoImpl this$0, String $p, String $p_1) {
        this.this$0 = this$0;
        this.$userId = $p;
        this.$releaseId = $p_1;
    }

    @Override
    public Unit call() throws Exception {
        SharedSQLiteStatement _stmt = this.this$0.deleteContext;
        // The acquired statement is returned in the outer finally, after endTransaction, even if
        // the update throws.
        SupportSQLiteStatement _stmt_1 = _stmt.acquire();
        int _argIndex = 1;
        // User id goes to parameter 1 and release id to parameter 2, matching the constructor's
        // order of user id then release id.
        _stmt_1.bindString(_argIndex, this.$userId);
        _argIndex = 2;
        _stmt_1.bindString(_argIndex, this.$releaseId);
        try {
            this.this$0.database.beginTransaction();
            try {
                _stmt_1.executeUpdateDelete();
                this.this$0.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.this$0.database.endTransaction();
            }
        } finally {
            _stmt.release(_stmt_1);
        }
    }
}
