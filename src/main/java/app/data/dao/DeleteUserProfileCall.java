/*
 * Removes one user's profile row: the delete statement comes from the DAO's returnTrackForIds
 * field and the database from its database field. call binds the user id, deletes inside a
 * transaction and returns the borrowed statement.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the profile of one user through the shared delete statement of UserProfileDaoImpl,
 * inside a transaction, and returns Unit.
 */
public final class DeleteUserProfileCall implements Callable<Unit> {
    public final UserProfileDaoImpl dao;
    public final String userId;

    public DeleteUserProfileCall(UserProfileDaoImpl dao, String userId) {
        this.dao = dao;
        this.userId = userId;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement deleteStatement = this.dao.returnTrackForIds;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // bindString does not accept null, so a null user id throws here, before the transaction
        // begins.
        statement.bindString(1, this.userId);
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
