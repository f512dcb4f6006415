/*
 * Loads at most one release_feature row through its prepared query and returns it as a
 * ReleaseFeatureEntity, or null when no row matches. Columns are resolved by name, and the integer
 * enabled column becomes a boolean. The query is released together with the cursor in the finally
 * block.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseFeatureEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReferenceLoader implements Callable {
    public final ReleaseFeatureDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public ReferenceLoader(ReleaseFeatureDaoImpl releaseFeatureDaoImpl, RoomSQLiteQuery query) {
        this.dao = releaseFeatureDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Declared before the try so it keeps its false default unless the first row's enabled
        // column is non-zero.
        boolean isEnabled = false;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int reference_id = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
            int user_id = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int entity_id = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entity_type = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int raw_properties = CursorUtil.getColumnIndexOrThrow(cursor, "raw_properties");
            ReleaseFeatureEntity releaseFeatureEntity = null;
            if (cursor.moveToFirst()) {
                // reference_id is read as a long, and user_id and raw_properties are the only
                // columns checked for NULL.
                long referenceId = cursor.getLong(reference_id);
                String userId = cursor.isNull(user_id) ? null : cursor.getString(user_id);
                String entityId = cursor.getString(entity_id);
                String entityType = cursor.getString(entity_type);
                String featureName = cursor.getString(name);
                // Any non-zero value counts as enabled, so 1 or 2 give true and 0 gives false.
                if (cursor.getInt(enabled) != 0) {
                    isEnabled = true;
                }
                releaseFeatureEntity = new ReleaseFeatureEntity(referenceId, userId, entityId, entityType, featureName, isEnabled, cursor.isNull(raw_properties) ? null : cursor.getString(raw_properties));
            }
            return releaseFeatureEntity;
        } finally {
            cursor.close();
            // Because this is in finally, the query is given back even when building the entity
            // throws.
            this.statement.release();
        }
    }
}
