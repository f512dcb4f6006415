/*
 * Acquires the profile DAO's shared update statement and binds it in the order username, avatar
 * id, user id. It then executes it inside a transaction and returns it to the DAO in an outer
 * finally, even when execution throws. This leaves the shared statement free for the next call.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets username and avatar_id of one user's profile through the shared update statement of
 * UserProfileDaoImpl, inside a transaction, and returns Unit. A null value is stored as NULL.
 */
public final class UpdateUserProfileCall implements Callable<Unit> {
    public final UserProfileDaoImpl dao;
    public final String username;
    public final String avatarId;
    public final String userId;

    public UpdateUserProfileCall(UserProfileDaoImpl dao, String username, String avatarId, String userId) {
        this.dao = dao;
        this.username = username;
        this.avatarId = avatarId;
        this.userId = userId;
    }

    @Override
    public final Unit call() {
        // The statement and the database are read once from the DAO, so acquire and release act on
        // the same shared statement object.
        SharedSQLiteStatement updateStatement = this.dao.saveTrackForIdsAndUrl;
        RoomDatabase roomDatabase = this.dao.database;
        SupportSQLiteStatement statement = updateStatement.acquire();
        if (this.username == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.username);
        }
        if (this.avatarId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, this.avatarId);
        }
        // The user id has no null branch, unlike the two values above, so it is expected to be
        // non-null here.
        statement.bindString(3, this.userId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This marks success so that endTransaction commits. If executeUpdateDelete
                // throws, this is skipped and the update is rolled back.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
    }
}
