/*
 * Removes the actor links of one release: ActorDaoImpl owns the database and the compiled delete
 * statement, and each call borrows the statement, binds the release id at placeholder 1, deletes
 * inside a transaction and returns the statement when done.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every release_actor row of one release through the shared delete statement of ActorDaoImpl, inside a transaction.
 */
public final class DeleteReleaseActorsCallable implements Callable<Unit> {
    public final ActorDaoImpl dao;
    public final String releaseId;

    public DeleteReleaseActorsCallable(ActorDaoImpl dao, String releaseId) {
        this.dao = dao;
        this.releaseId = releaseId;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement sharedStatement = this.dao.deleteReleaseActorsQuery;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, this.releaseId);
        try {
            // The change commits only once executeUpdateDelete has returned; if it throws,
            // endTransaction runs without setTransactionSuccessful, so nothing is committed, and
            // the statement is still released.
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }
}
