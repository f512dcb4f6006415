/*
 * Runs a prepared Room query and maps its first row to a UserFeatureEntity, or returns null when
 * there are no rows. Columns are found by name, so a missing column throws before any row is read.
 * The query is handed back to Room's pool only in finalize, not after call, so the same callable
 * can run the query more than once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.UserFeatureEntity;

import java.util.concurrent.Callable;

public final class FeatureFlagCallable implements Callable {
    public final UserFeatureDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FeatureFlagCallable(UserFeatureDaoImpl userFeatureDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userFeatureDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.db;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            // Looking columns up by name makes the mapping independent of column order in the
            // result, such as with SELECT *.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "reference_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "enabled");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "raw_properties");
            UserFeatureEntity userFeatureEntity = null;
            String string = null;
            // Only the first row is read; any further rows are ignored.
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndexOrThrow);
                // user_id and raw_properties are read as nullable, while name is read with no null
                // check.
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                // enabled is stored as an integer; any non-zero value maps to true.
                boolean z = query.getInt(columnIndexOrThrow4) != 0;
                if (!query.isNull(columnIndexOrThrow5)) {
                    string = query.getString(columnIndexOrThrow5);
                }
                userFeatureEntity = new UserFeatureEntity(j, string2, string3, z, string);
            }
            return userFeatureEntity;
        } finally {
            // The cursor is closed even when a column lookup throws.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released when the callable is garbage-collected, not when call returns.
        this.statement.release();
    }
}
