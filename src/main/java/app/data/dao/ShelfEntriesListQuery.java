/*
 * Maps every row of a prepared query into a list of ReleaseFeatureEntity, which is empty when
 * nothing matches. Columns are found by name before the loop. The cursor is closed after each
 * call, while the query stays open for further runs of the same callable.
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

public final class ShelfEntriesListQuery implements Callable<List<? extends ReleaseFeatureEntity>> {
    public final RoomSQLiteQuery sql;
    public final ReleaseFeatureDaoImpl dao;

    public ShelfEntriesListQuery(ReleaseFeatureDaoImpl dao, RoomSQLiteQuery sql) {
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
            // The list is preallocated to the row count.
            List<ReleaseFeatureEntity> features = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The arguments are reference_id as a long, then user_id, entity_id, entity_type,
                // name, enabled and raw_properties. user_id and raw_properties map NULL to null.
                // enabled is stored as an integer, where any non-zero value such as 1 means true
                // and 0 means false.
                features.add(new ReleaseFeatureEntity(cursor.getLong(referenceIdIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.getString(nameIndex), cursor.getInt(enabledIndex) != 0, cursor.isNull(rawPropertiesIndex) ? null : cursor.getString(rawPropertiesIndex)));
            }
            return features;
        } finally {
            cursor.close();
        }
    }
}
