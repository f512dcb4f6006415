/*
 * Runs the RatingDaoImpl's shared ratingUpdateQuery with a position, a nullable user id and an
 * entity id inside one transaction, and returns Unit. The shared statement is acquired for each
 * call and handed back in the outer finally.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UpdatePositionCallable implements Callable {
    public final RatingDaoImpl dao;

    public final int position;

    public final String userId;

    public final String entityId;

    public UpdatePositionCallable(RatingDaoImpl ratingDaoImpl, int position, String userId, String entityId) {
        this.dao = ratingDaoImpl;
        this.position = position;
        this.userId = userId;
        this.entityId = entityId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RatingDaoImpl ratingDaoImpl = this.dao;
        SharedSQLiteStatement sharedStatement = ratingDaoImpl.ratingUpdateQuery;
        RoomDatabase roomDatabase = ratingDaoImpl.__db;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The int position is widened to a long for parameter 1. userId takes parameter 2 and
        // entityId takes parameter 3, so this order must match the query's placeholders.
        statement.bindLong(1, this.position);
        String str = this.userId;
        // A null userId is bound as SQL NULL, while entityId has no such branch.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        statement.bindString(3, this.entityId);
        try {
            // The commit flag is set only after the update returns. On an exception,
            // endTransaction rolls the update back and the statement is still released.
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
