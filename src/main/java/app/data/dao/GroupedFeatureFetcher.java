/*
 * Runs a prepared query whose rows pair a key with the columns of one feature, and groups those
 * features into a map from key to list. A LinkedHashMap keeps the keys in the order they first
 * appear in the cursor. Every key that is seen gets an entry, even when none of its rows carry a
 * feature, so such a key maps to an empty list. The cursor is closed after reading, and the bound
 * query is released only when the fetcher is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseFeatureEntity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GroupedFeatureFetcher implements Callable<Map<String, List<ReleaseFeatureEntity>>> {
    public final RoomSQLiteQuery roomParams;
    public final ReleaseFeatureDaoImpl owner;

    public GroupedFeatureFetcher(final ReleaseFeatureDaoImpl owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final Map<String, List<ReleaseFeatureEntity>> call() throws Exception {
        RoomDatabase db = this.owner.database;

        Cursor c6 = DBUtil.query(db, roomParams, false);
        try {
            int index_son_1 = CursorUtil.getColumnIndexOrThrow(c6, "key_column");
            int index_son_2 = CursorUtil.getColumnIndexOrThrow(c6, "reference_id");
            int index_son_3 = CursorUtil.getColumnIndexOrThrow(c6, "user_id");
            int index_son_4 = CursorUtil.getColumnIndexOrThrow(c6, "entity_id");
            int index_son_5 = CursorUtil.getColumnIndexOrThrow(c6, "entity_type");
            int index_son_6 = CursorUtil.getColumnIndexOrThrow(c6, "name");
            int index_son_7 = CursorUtil.getColumnIndexOrThrow(c6, "enabled");
            int index_son_8 = CursorUtil.getColumnIndexOrThrow(c6, "raw_properties");

            LinkedHashMap<String, List<ReleaseFeatureEntity>> _map = new LinkedHashMap<>();
            // Rows with the same key need not be next to each other, because each row is added to
            // the list made on that key's first row. For example, keys a, b, a give a two features
            // and b one feature, with the keys kept in the order a, b.
            while (c6.moveToNext()) {
                final List<ReleaseFeatureEntity> tmpMapItem;

                String key = c6.getString(index_son_1);
                if (_map.containsKey(key)) {
                    tmpMapItem = (List) _map.get(key);
                } else {
                    tmpMapItem = new ArrayList<>();
                    _map.put(key, tmpMapItem);
                }

                // A row with only the key set comes from the left join and has no feature
                if (!c6.isNull(index_son_2) || !c6.isNull(index_son_3) || !c6.isNull(index_son_4) || !c6.isNull(index_son_5) || !c6.isNull(index_son_6) || !c6.isNull(index_son_7) || !c6.isNull(index_son_8)) {
                    // reference_id is read as a primitive long, and entity_id, entity_type and
                    // name are read with no null check. Only user_id and raw_properties are
                    // checked, so a NULL in either of them stays null.
                    long referenceId;
                    referenceId = c6.getLong(index_son_2);
                    String userId;
                    if (c6.isNull(index_son_3)) {
                        userId = null;
                    } else {
                        userId = c6.getString(index_son_3);
                    }

                    String entityId;
                    entityId = c6.getString(index_son_4);
                    String entityType;
                    entityType = c6.getString(index_son_5);
                    String name;
                    name = c6.getString(index_son_6);
                    boolean enabled;
                    int _cursorIndexOfEnabled_3;

                    _cursorIndexOfEnabled_3 = c6.getInt(index_son_7);

                    // enabled is stored as an integer and any non-zero value counts as true, so 1
                    // gives true and 0 gives false. This matches the 1 or 0 that the insert
                    // adapter writes.
                    enabled = _cursorIndexOfEnabled_3 != 0;

                    String rawProperties;
                    if (c6.isNull(index_son_8)) {
                        rawProperties = null;
                    } else {
                        rawProperties = c6.getString(index_son_8);
                    }


                    final ReleaseFeatureEntity item_1 = new ReleaseFeatureEntity(referenceId, userId, entityId, entityType, name, enabled, rawProperties);
                    tmpMapItem.add(item_1);
                }

            }
            return _map;
        } finally {
            c6.close();
        }
    }

    @Override
    public final void finalize() {
        roomParams.release();
    }
}
