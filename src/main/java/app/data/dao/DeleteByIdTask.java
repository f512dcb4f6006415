/*
 * Deletes the rows matching one id through the DAO's shared delete statement inside a transaction,
 * and returns Unit once the delete commits.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteByIdTask implements Callable<Unit> {

    public DeleteByIdTask(final ReleaseDao releaseDao, String string) {
        this.dao = releaseDao;
        this.id = string;
    }

    public final ReleaseDao dao;

    public final String id;

    @Override
    public Unit call() throws Exception {
        // The shared statement is acquired before binding and handed back in the outer finally, so
        // it is released even when the transaction throws.
        final SupportSQLiteStatement _stmt = dao.actorTopReleaseDeleter.acquire();
        _stmt.bindString(1, this.id);
        try {
            dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            dao.actorTopReleaseDeleter.release(_stmt);
        }
    }
}
