/*
 * Callable that stores a stop position, position type and change time for one entity, type and
 * user, and flags the row with pending_dispatch = 1 in the same update. It acquires the DAO's
 * shared statement, binds six placeholders in SQL order, runs the update inside a transaction,
 * releases the statement afterwards and returns Kotlin's Unit.
 */
package app.progress3;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateStopPositionCall implements Callable {
    public final ProgressDaoImpl dao;
    public final int stopPosition;
    public final String positionType;
    public final OffsetDateTime dateChanged;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public UpdateStopPositionCall(ProgressDaoImpl dao, int stopPosition, String positionType, OffsetDateTime dateChanged,
            String entityIdentifier, String entityType, String userId) {
        this.dao = dao;
        this.stopPosition = stopPosition;
        this.positionType = positionType;
        this.dateChanged = dateChanged;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        SharedSQLiteStatement adapter = dao.updateStopPositionStatement;
        SupportSQLiteStatement statement = adapter.acquire();
        // stopPosition is a primitive int widened to long, so it is always bound and never NULL;
        // 42 binds as 42.
        statement.bindLong(1, this.stopPosition);
        String positionType = this.positionType;
        if (positionType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, positionType);
        }
        // Only the instant survives: the date becomes epoch milliseconds, or NULL when it is
        // absent.
        OffsetDateTime dateChanged = this.dateChanged;
        Long l = null;
        if (dateChanged != null) {
            Instant instant = dateChanged.toInstant();
            if (instant != null) {
                l = Long.valueOf(instant.toEpochMilli());
            }
        }
        if (l == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, l.longValue());
        }
        // Placeholders 4 to 6 select the row. A null key or a missing row leaves the table
        // unchanged without an error.
        String entityIdentifier = this.entityIdentifier;
        if (entityIdentifier == null) {
            statement.bindNull(4);
        } else { statement.bindString(4, entityIdentifier); }
        String entityType = this.entityType;
        if (entityType == null) {
            statement.bindNull(5);
        } else { statement.bindString(5, entityType); }
        String userId = this.userId;
        if (userId == null) {
            statement.bindNull(6);
        } else { statement.bindString(6, userId); }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // The rollback happens here if the update threw, and the shared statement is handed
            // back either way.
            database.endTransaction();
            adapter.release(statement);
        }
    }
}
