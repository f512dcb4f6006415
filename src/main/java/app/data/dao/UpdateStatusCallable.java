/*
 * Deletes one user's download rows in one status, as a Callable that returns Unit. The DAO's
 * shared statement is acquired, bound, run inside a transaction and released in the outer finally,
 * so the DAO can reuse it on the next call.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.DownloadStatus2;
import converters.Converters;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Runs DeleteByUserStatus: removes the user's download rows in the given status, inside one
 * transaction.
 */
public final class UpdateStatusCallable implements Callable<Unit> {
    public final DownloadDao dao;
    public final String userId;
    public final DownloadStatus2 status;

    public UpdateStatusCallable(DownloadDao dao, String userId, DownloadStatus2 status) {
        this.dao = dao;
        this.userId = userId;
        this.status = status;
    }

    @Override
    public final Unit call() throws Exception {
        SupportSQLiteStatement statement = dao.deleteByUserStatusStatement.acquire();
        statement.bindString(1, userId);
        // A null name from the converter binds SQL NULL to the second parameter instead of text.
        String name = Converters.fromDownloadStatus(status);
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        try {
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this mark, endTransaction rolls the delete back. If executeUpdateDelete
                // throws, this line is skipped and nothing is deleted.
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            dao.deleteByUserStatusStatement.release(statement);
        }
    }
}
