package app.progress3;

import android.database.Cursor;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import progress.entity.ProgressEntity;
import x1.b0_2;
import x1.x_2;

/**
 * Reads the one row the pending query picks: the user's oldest row with pending_dispatch = 1. It
 * returns null when there is none.
 */
public final class QueryPendingProgressCall implements Callable {
    public final ProgressDaoImpl dao;
    public final b0_2 statement;

    public QueryPendingProgressCall(ProgressDaoImpl dao, b0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        Object result;
        x_2 database = dao.database;
        b0_2 statement = this.statement;
        boolean pendingDispatch = false;
        Cursor cursor = z1.b_2.b(database, statement, false);
        try {
            int progressIdIndex = z1.a_2.b(cursor, "progress_id");
            int dateChangedIndex = z1.a_2.b(cursor, "date_changed");
            int entityTypeIndex = z1.a_2.b(cursor, "entity_type");
            int entityIdentifierIndex = z1.a_2.b(cursor, "entity_identifier");
            int userIdIndex = z1.a_2.b(cursor, "user_id");
            int stopPositionIndex = z1.a_2.b(cursor, "stop_position");
            int pendingDispatchIndex = z1.a_2.b(cursor, "pending_dispatch");
            int positionSelectorIndex = z1.a_2.b(cursor, "position_selector");
            int positionRatioIndex = z1.a_2.b(cursor, "position_ratio");
            int positionTypeIndex = z1.a_2.b(cursor, "position_type");
            result = null;
            // With no matching row, moveToFirst is false and the result stays null.
            if (cursor.moveToFirst()) {
                String progressId = cursor.isNull(progressIdIndex) ? null : cursor.getString(progressIdIndex);
                Long dateChanged = cursor.isNull(dateChangedIndex) ? null : Long.valueOf(cursor.getLong(dateChangedIndex));
                dao.converter.getClass();
                // Millis are read back in the device's default zone, so the instant survives but
                // the stored offset does not. For example, 1500 returns as 1.5 s after the epoch
                // at the local offset.
                OffsetDateTime dateChangedDueOffsetDateTime = dateChanged != null ? OffsetDateTime.ofInstant(Instant.ofEpochMilli(dateChanged.longValue()), ZoneId.systemDefault()) : null;
                String entityType = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                String entityIdentifier = cursor.isNull(entityIdentifierIndex) ? null : cursor.getString(entityIdentifierIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                Integer stopPosition = cursor.isNull(stopPositionIndex) ? null : Integer.valueOf(cursor.getInt(stopPositionIndex));
                // Any nonzero value counts as pending, while the writes store only 1 or 0.
                pendingDispatch = (cursor.getInt(pendingDispatchIndex) != 0 ? true : pendingDispatch);
                String positionSelector = cursor.isNull(positionSelectorIndex) ? null : cursor.getString(positionSelectorIndex);
                // Nullable columns stay null rather than defaulting to zero.
                Float positionRatio = cursor.isNull(positionRatioIndex) ? (Float) null : Float.valueOf(cursor.getFloat(positionRatioIndex));
                String positionType = cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex);
                result = new ProgressEntity(progressId, dateChangedDueOffsetDateTime, entityType, entityIdentifier, userId, stopPosition, pendingDispatch, positionSelector, positionRatio, positionType);
            }
        } finally { cursor.close();
            statement.s();
        }
        return result;
    }
}
