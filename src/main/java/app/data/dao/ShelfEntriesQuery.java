/*
 * Reads each row of a prepared query into a ReleaseFeatureEntity and returns the list, which is
 * empty for no rows, using the same column mapping as ShelfEntriesListQuery. The cursor is closed
 * in finally even if a column lookup throws, while the query itself outlives each call.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseFeatureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ShelfEntriesQuery implements Callable<List<? extends ReleaseFeatureEntity>> {
    public final RoomSQLiteQuery sql;
    public final ReleaseFeatureDaoImpl dao;

    public ShelfEntriesQuery(ReleaseFeatureDaoImpl dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    // The query is reused by every run of this callable, so it is released only when the callable is collected.
    @Override
    public void finalize() {
        this.sql.release();
    }

    @Override
    public List<ReleaseFeatureEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.sql, false);
        try {
            int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int rawPropertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_properties");
            // The capacity is set from the row count because every row is added.
            List<ReleaseFeatureEntity> features = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // entity_id, entity_type and name are read directly, and user_id and
                // raw_properties become null when NULL. enabled is true for any non-zero integer,
                // so 2 and 1 both give true and only 0 gives false.
                features.add(new ReleaseFeatureEntity(cursor.getLong(referenceIdIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.getString(nameIndex), cursor.getInt(enabledIndex) != 0, cursor.isNull(rawPropertiesIndex) ? null : cursor.getString(rawPropertiesIndex)));
            }
            return features;
        } finally {
            cursor.close();
        }
    }
}
