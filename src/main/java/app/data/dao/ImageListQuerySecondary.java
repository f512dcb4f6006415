/*
 * Runs the owning image DAO's query once per call and turns each row into an ImageEntity. The
 * entity_type text is parsed into an EntityType along the way. The list is returned, and it is
 * empty when nothing matched. The cursor closes in finally, and the pooled query is released only
 * when this callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ImageListQuerySecondary implements Callable {
    public final ImageDaoImpl owner;
    public final RoomSQLiteQuery query;

    public ImageListQuerySecondary(ImageDaoImpl imageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = imageDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        ImageDaoImpl imageDaoImpl = this.owner;
        Cursor cursorB = DBUtil.query(imageDaoImpl.database, this.query, false);
        try {
            int i = CursorUtil.getColumnIndexOrThrow(cursorB, "entity_id");
            int i2 = CursorUtil.getColumnIndexOrThrow(cursorB, "entity_type");
            int i3 = CursorUtil.getColumnIndexOrThrow(cursorB, "width");
            int i4 = CursorUtil.getColumnIndexOrThrow(cursorB, "url");
            // Presized to the cursor's row count, so an empty result gives an empty list with no
            // reallocation.
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String string = cursorB.getString(i);
                String string2 = cursorB.isNull(i2) ? null : cursorB.getString(i2);
                // Only the instance is touched; conversion uses the static parser.
                imageDaoImpl.converters.getClass();
                EntityType entityType = Converters.parseKindByName(string2);
                // A null type is checked before the entity is built. The exception ends the whole
                // read, so no partial list is returned.
                if (entityType == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
                arrayList.add(new ImageEntity(string, entityType, cursorB.getInt(i3), cursorB.getString(i4)));
            }
            return arrayList;
        } finally {
            // Closed on every path, including the throw for a null type.
            cursorB.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
