/*
 * Callable that runs ProgressDaoImpl.queryProgress's lookup for one entity identifier, entity type
 * and user id. It turns the first matching row into a ProgressEntity, or returns null when no row
 * matches. Columns are found by name, nullable ones are read behind isNull checks, and
 * date_changed is converted from epoch milliseconds. The finally block closes the cursor and
 * releases the query whether mapping succeeds or throws.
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

public final class QueryProgressCall implements Callable {
    public final ProgressDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryProgressCall(ProgressDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        Object result;
        Number dateChangedMillis;
        RoomDatabase database = dao.database;
        RoomSQLiteQuery statement = this.statement;
        boolean pendingDispatch = false;
        // No cursor copy and no cancellation signal are requested here; the CancellationSignal
        // made by the DAO is not passed in.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if the result lacks a column, so a renamed column
            // surfaces here instead of as a wrong value.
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
            // Only the first row is mapped; the query has no ORDER BY.
            if (cursor.moveToFirst()) {
                String progressId = cursor.isNull(progressIdIndex) ? null : cursor.getString(progressIdIndex);
                // A NULL column keeps dateChangedMillis null, so a row written without a date
                // comes back without one rather than at the epoch.
                if (cursor.isNull(dateChangedIndex)) {
                    dateChangedMillis = (Long) null;
                } else {
                    dateChangedMillis = cursor.getLong(dateChangedIndex);
                }
                OffsetDateTime dateChanged = null;
                if (dateChangedMillis != null) {
                    // For example, 1500 becomes the instant 1.5 seconds past the epoch, expressed
                    // at the system default zone's offset rather than the offset it was written
                    // with.
                    dateChanged = OffsetDateTime.ofInstant(Instant.ofEpochMilli(dateChangedMillis.longValue()), ZoneId.systemDefault());
                }
                String entityType = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                String entityIdentifier = cursor.isNull(entityIdentifierIndex) ? null : cursor.getString(entityIdentifierIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                Integer stopPosition = cursor.isNull(stopPositionIndex) ? null : Integer.valueOf(cursor.getInt(stopPositionIndex));
                // pending_dispatch is stored as an integer, and anything nonzero maps to true.
                pendingDispatch = (cursor.getInt(pendingDispatchIndex) != 0 ? true : pendingDispatch);
                String positionSelector = cursor.isNull(positionSelectorIndex) ? null : cursor.getString(positionSelectorIndex);
                Float positionRatio = cursor.isNull(positionRatioIndex) ? (Float) null : Float.valueOf(cursor.getFloat(positionRatioIndex));
                String positionType = cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex);
                result = new ProgressEntity(progressId, dateChanged, entityType, entityIdentifier, userId, stopPosition, pendingDispatch, positionSelector, positionRatio, positionType);
            }
        } finally { cursor.close();
            // The query goes back to Room's pool here, so this Callable cannot be run a second
            // time.
            statement.release();
        }
        return result;
    }
}
