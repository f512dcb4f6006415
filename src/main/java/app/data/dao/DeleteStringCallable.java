/*
 * Runs the release DAO's shared purchasedReleaseDeleter statement with a single string argument
 * inside a transaction. The statement is borrowed from its holder at the start and returned in
 * every case.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteStringCallable implements Callable<Unit> {
    public final ReleaseDao dao;
    public final String name;

    public DeleteStringCallable(final ReleaseDao dao, final String name) {
        this.dao = dao;
        this.name = name;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt =
                this.dao.purchasedReleaseDeleter.acquire();
        _stmt.bindString(1, this.name);
        try {
            this.dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // The transaction is marked successful only after the statement has run. If the
                // statement throws, endTransaction rolls the change back.
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // The statement goes back to its holder even when the update fails, so the shared
            // statement can be acquired again later.
            this.dao.purchasedReleaseDeleter.release(_stmt);
        }
    }
}
