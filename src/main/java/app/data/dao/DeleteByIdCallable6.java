/*
 * Deletes rows for one release id through the DAO's shared reviewedReleaseDeleter statement inside
 * a transaction, returning Unit so it can be run from a coroutine.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByIdCallable6 implements Callable<Unit> {
    public final String $releaseId;

    public final ReleaseDao this$0;

    public DeleteByIdCallable6(ReleaseDao this$0, String $p) {
        this.this$0 = this$0;
        this.$releaseId = $p;
    }

    @Override
    public Unit call() throws Exception {
        SharedSQLiteStatement _stmt = this.this$0.reviewedReleaseDeleter;
        // The acquired statement goes back to the DAO in the outer finally, after the transaction
        // has ended, whether the delete succeeds or throws.
        SupportSQLiteStatement _stmt_1 = _stmt.acquire();
        int _argIndex = 1;
        _stmt_1.bindString(_argIndex, this.$releaseId);
        try {
            this.this$0.database.beginTransaction();
            try {
                _stmt_1.executeUpdateDelete();
                // Without this mark, endTransaction in the finally block rolls the delete back.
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
