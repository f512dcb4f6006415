/*
 * Deletes the tracks of one release: TrackDao supplies both the database and its shared delete
 * statement, and call binds the release id at placeholder 1, runs the delete in a transaction and
 * then hands the statement back.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every track of one release through the shared delete statement of TrackDao, inside a
 * transaction, and returns Unit.
 */
public final class DeleteByKeyCallable implements Callable<Unit> {
    public final TrackDao dao;
    public final String releaseId;

    public DeleteByKeyCallable(TrackDao dao, String releaseId) {
        this.dao = dao;
        this.releaseId = releaseId;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement deleteStatement = this.dao.deleteAdapter;
        RoomDatabase roomDatabase = this.dao.database;
        // acquire lends out the DAO's shared compiled statement, so the release in the outer
        // finally has to run on every path, including a failed delete.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, this.releaseId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
