/*
 * Callable that stores a progress id on the row matching an entity identifier, entity type and
 * user id, and clears pending_dispatch in the same UPDATE. It acquires the DAO's shared statement,
 * binds four values, runs the update in a transaction, releases the statement afterwards and
 * returns Kotlin's Unit.
 */
package app.progress3;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SetProgressIdCall implements Callable {
    public final ProgressDaoImpl dao;
    public final String progressId;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public SetProgressIdCall(ProgressDaoImpl dao, String progressId, String entityIdentifier, String entityType,
            String userId) {
        this.dao = dao;
        this.progressId = progressId;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        SharedSQLiteStatement adapter = dao.setProgressIdStatement;
        SupportSQLiteStatement statement = adapter.acquire();
        String progressId = this.progressId;
        // Placeholder 1 is the new progress_id in the SET clause. A null here writes NULL into
        // that column; it is not skipped.
        if (progressId == null) { statement.bindNull(1);
        } else { statement.bindString(1, progressId); }
        String entityIdentifier = this.entityIdentifier;
        // Placeholders 2 to 4 are the WHERE keys. A null key matches no row, because NULL never
        // equals anything in SQL, so the update then changes nothing.
        if (entityIdentifier == null) { statement.bindNull(2);
        } else { statement.bindString(2, entityIdentifier); }
        String entityType = this.entityType;
        if (entityType == null) { statement.bindNull(3);
        } else { statement.bindString(3, entityType); }
        String userId = this.userId;
        if (userId == null) { statement.bindNull(4);
        } else { statement.bindString(4, userId); }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran, and rolls back after
            // a thrown update. The statement is released in both cases.
            database.endTransaction();
            adapter.release(statement);
        }
    }
}
