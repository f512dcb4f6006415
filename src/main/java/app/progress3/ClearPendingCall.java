/*
 * Callable that clears pending_dispatch on the progress row matching an entity identifier, entity
 * type and user id. It runs the DAO's shared update inside a transaction and returns Kotlin's
 * Unit.
 */
package app.progress3;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearPendingCall implements Callable {
    public final ProgressDaoImpl dao;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public ClearPendingCall(ProgressDaoImpl dao, String entityIdentifier, String entityType, String userId) {
        this.dao = dao;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        SharedSQLiteStatement adapter = dao.clearPendingStatement;
        // acquire hands back the DAO's shared compiled statement, so it must reach release in the
        // finally block for later acquires to reuse it.
        SupportSQLiteStatement statement = adapter.acquire();
        String entityIdentifier = this.entityIdentifier;
        // Bind order follows the placeholders in ClearPendingStatement: identifier, type, user. A
        // null becomes SQL NULL, and because NULL never equals anything in a WHERE test, a null
        // key updates no rows.
        if (entityIdentifier == null) { statement.bindNull(1);
        } else { statement.bindString(1, entityIdentifier); }
        String entityType = this.entityType;
        if (entityType == null) { statement.bindNull(2);
        } else { statement.bindString(2, entityType); }
        String userId = this.userId;
        if (userId == null) { statement.bindNull(3);
        } else { statement.bindString(3, userId); }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // transaction back.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }
}
