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
 * Loads the row matching identifier, type and user, or returns null when none matches.
 */
public final class QueryProgressCall implements Callable {
    public final ProgressDaoImpl dao;
    public final b0_2 statement;

    public QueryProgressCall(ProgressDaoImpl dao, b0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ProgressDaoImpl dao = this.dao;
        Object result;
        Number dateChangedMillis;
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
            // Only the first row is read. The query has no ORDER BY, so if several rows match,
            // which one comes back is unspecified.
            if (cursor.moveToFirst()) {
                String progressId = cursor.isNull(progressIdIndex) ? null : cursor.getString(progressIdIndex);
                // A NULL date column stays null rather than becoming the epoch.
                if (cursor.isNull(dateChangedIndex)) {
                    dateChangedMillis = (Long) null;
                } else {
                    dateChangedMillis = cursor.getLong(dateChangedIndex);
                }
                dao.converter.getClass();
                OffsetDateTime dateChanged = null;
                if (dateChangedMillis != null) {
                    // Read in the default zone, so the stored offset is lost. For example, 2000
                    // becomes 2 s after the epoch at the local offset.
                    dateChanged = OffsetDateTime.ofInstant(Instant.ofEpochMilli(dateChangedMillis.longValue()), ZoneId.systemDefault());
                }
                String entityType = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                String entityIdentifier = cursor.isNull(entityIdentifierIndex) ? null : cursor.getString(entityIdentifierIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                Integer stopPosition = cursor.isNull(stopPositionIndex) ? null : Integer.valueOf(cursor.getInt(stopPositionIndex));
                // Any nonzero value counts as pending.
                pendingDispatch = (cursor.getInt(pendingDispatchIndex) != 0 ? true : pendingDispatch);
                String positionSelector = cursor.isNull(positionSelectorIndex) ? null : cursor.getString(positionSelectorIndex);
                Float positionRatio = cursor.isNull(positionRatioIndex) ? (Float) null : Float.valueOf(cursor.getFloat(positionRatioIndex));
                String positionType = cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex);
                result = new ProgressEntity(progressId, dateChanged, entityType, entityIdentifier, userId, stopPosition, pendingDispatch, positionSelector, positionRatio, positionType);
            }
        } finally { cursor.close();
            statement.s();
        }
        return result;
    }
}
