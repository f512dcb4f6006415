/*
 * Reads image rows from a prepared Room query into a list with one ImageEntity per cursor row. The
 * stored entity type text is turned into an EntityType through Converters. Column positions are
 * looked up by name once before the loop, so the query must select entity_id, entity_type, width
 * and url, or the lookup throws. The query object is kept for repeated runs and released only at
 * finalization.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class EntityImageListCallable implements Callable {

    public final ImageDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public EntityImageListCallable(ImageDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, statement, false);
        try {
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            // The list is presized to the row count so it does not grow while it fills.
            List<ImageEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String entityId;
                entityId = cursor.getString(entityIdIndex);
                String valueText;
                // A NULL type column is passed to the converter as null instead of being read with
                // getString.
                if (cursor.isNull(entityTypeIndex)) {
                    valueText = null;
                } else {
                    valueText = cursor.getString(entityTypeIndex);
                }
                EntityType entityType = Converters.toEntityType(valueText);
                // A missing or unconvertible type stops the whole read with an exception, so no
                // partial list is returned. The finally block still closes the cursor.
                if (entityType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
                int width;
                String url;
                width = cursor.getInt(widthIndex);
                url = cursor.getString(urlIndex);
                ImageEntity item = new ImageEntity(entityId, entityType, width, url);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
