/*
 * Callable that records a new reading position for one entity, type and user. It writes the
 * selector, ratio, position type and change time, and sets pending_dispatch to 1 so that
 * queryPendingProgress can later pick up the row. It acquires the DAO's shared statement, binds
 * its seven placeholders in SQL order, runs the update in a transaction and releases the statement
 * in the finally block.
 */
package app.progress3;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdatePositionCall implements Callable {
    public final ProgressDaoImpl dao;
    public final String positionSelector;
    public final float positionRatio;
    public final String positionType;
    public final OffsetDateTime dateChanged;
    public final String entityIdentifier;
    public final String entityType;
    public final String userId;

    public UpdatePositionCall(ProgressDaoImpl dao, String positionSelector, float positionRatio, String positionType,
            OffsetDateTime dateChanged, String entityIdentifier, String entityType, String userId) {
        this.dao = dao;
        this.positionSelector = positionSelector;
        this.positionRatio = positionRatio;
        this.positionType = positionType;
        this.dateChanged = dateChanged;
        this.entityIdentifier = entityIdentifier;
        this.entityType = entityType;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        SharedSQLiteStatement adapter = dao.updatePositionStatement;
        // The shared statement must go back through release on every path so that later acquires
        // can reuse it.
        SupportSQLiteStatement statement = adapter.acquire();
        String positionSelector = this.positionSelector;
        // A null selector is written as SQL NULL into position_selector, replacing any earlier
        // value.
        if (positionSelector == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, positionSelector);
        }
        // Ratio is a primitive float, so it is always bound here and never NULL. This call takes
        // it as a double.
        statement.bindDouble(2, positionRatio);
        String positionType = this.positionType;
        if (positionType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, positionType);
        }
        // Time is stored as epoch milliseconds, and a null date binds NULL. An OffsetDateTime 1.5
        // seconds past the epoch binds 1500 at any offset, since only the instant is kept.
        OffsetDateTime dateChanged = this.dateChanged;
        Long l = null;
        if (dateChanged != null) {
            Instant instant = dateChanged.toInstant();
            if (instant != null) {
                l = Long.valueOf(instant.toEpochMilli());
            }
        }
        if (l == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, l.longValue());
        }
        // Placeholders 5 to 7 form the WHERE clause. If no row matches, for instance before
        // insertProgress has created one or when a key is null, the update changes nothing and
        // raises no error.
        String entityIdentifier = this.entityIdentifier;
        if (entityIdentifier == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entityIdentifier);
        }
        String entityType = this.entityType;
        if (entityType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entityType);
        }
        String userId = this.userId;
        if (userId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, userId);
        }
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // If this throws, the success mark is skipped and endTransaction rolls back.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }
}
