/*
 * Runs the release cache DAO's shared deleteAdapter statement with a single user id inside a
 * transaction. The statement is returned to its holder whether or not the statement succeeds.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class StringUpdateCallable implements Callable<Unit> {
    public final ReleaseCacheDao dao;
    public final String userId;

    public StringUpdateCallable(final ReleaseCacheDao dao, final String userId) {
        this.dao = dao;
        this.userId = userId;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = this.dao.deleteAdapter.acquire();
        // A null userId is bound as SQL NULL rather than as text, so the statement's only
        // parameter receives a real NULL.
        if (this.userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, this.userId);
        }
        try {
            this.dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // The release sits in the outer finally block, so the shared statement is freed even
            // if opening the transaction fails.
            this.dao.deleteAdapter.release(_stmt);
        }
    }
}
