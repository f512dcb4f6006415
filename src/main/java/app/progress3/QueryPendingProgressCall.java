/*
 * Callable that runs the pending-row query built by ProgressDaoImpl.queryPendingProgress and maps
 * its first row, if any, into a ProgressEntity. It finds each column index by name and reads
 * nullable columns behind isNull checks. It turns stored epoch milliseconds back into an
 * OffsetDateTime. It always closes the cursor and releases the query, so each instance serves a
 * single run.
 */
package app.progress3;

import android.database.Cursor;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import progress.entity.ProgressEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryPendingProgressCall implements Callable {
    public final ProgressDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryPendingProgressCall(ProgressDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        Object result;
        RoomDatabase database = dao.database;
        RoomSQLiteQuery statement = this.statement;
        boolean pendingDispatch = false;
        // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Indexes are looked up by column name, so the column order of SELECT * does not
            // matter. A missing column throws before any row is read.
            int progressIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress_id");
            int dateChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_changed");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int entityIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_identifier");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int stopPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop_position");
            int pendingDispatchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pending_dispatch");
            int positionSelectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_selector");
            int positionRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_ratio");
            int positionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_type");
            result = null;
            // Only the first row is read. When the user has no pending row the cursor is empty and
            // the method returns null.
            if (cursor.moveToFirst()) {
                String progressId = cursor.isNull(progressIdIndex) ? null : cursor.getString(progressIdIndex);
                Long dateChanged = cursor.isNull(dateChangedIndex) ? null : Long.valueOf(cursor.getLong(dateChangedIndex));
                // Stored millis are read back in the system default zone, so the instant is kept
                // but the original offset is not. For example, 1500 comes back as 1.5 seconds past
                // the epoch at whatever offset the default zone has then.
                OffsetDateTime dateChangedDueOffsetDateTime = dateChanged != null ? OffsetDateTime.ofInstant(Instant.ofEpochMilli(dateChanged.longValue()), ZoneId.systemDefault()) : null;
                String entityType = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                String entityIdentifier = cursor.isNull(entityIdentifierIndex) ? null : cursor.getString(entityIdentifierIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                Integer stopPosition = cursor.isNull(stopPositionIndex) ? null : Integer.valueOf(cursor.getInt(stopPositionIndex));
                // Any nonzero pending_dispatch reads as true; 0 leaves the false default.
                pendingDispatch = (cursor.getInt(pendingDispatchIndex) != 0 ? true : pendingDispatch);
                String positionSelector = cursor.isNull(positionSelectorIndex) ? null : cursor.getString(positionSelectorIndex);
                Float positionRatio = cursor.isNull(positionRatioIndex) ? (Float) null : Float.valueOf(cursor.getFloat(positionRatioIndex));
                String positionType = cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex);
                result = new ProgressEntity(progressId, dateChangedDueOffsetDateTime, entityType, entityIdentifier, userId, stopPosition, pendingDispatch, positionSelector, positionRatio, positionType);
            }
        } finally { cursor.close();
            // release returns the query object to Room's shared pool, so it must not be used after
            // this call.
            statement.release();
        }
        return result;
    }
}
