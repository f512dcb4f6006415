/*
 * Runs the owning image DAO's prepared query and maps every row into an ImageEntity. The stored
 * entity_type text is turned into an EntityType by the converter's static parser. An empty result
 * yields an empty list. A row whose type parses to null aborts the whole read with an exception.
 * The cursor is closed after each call, while the query stays bound until finalize releases it.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ImageListQueryCallable implements Callable {
    public final ImageDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ImageListQueryCallable(ImageDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        ImageDaoImpl dao2 = this.dao;
        RoomDatabase roomDatabase = dao2.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            // The list is presized to the row count, so it does not grow while rows are appended.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndexOrThrow);
                String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                Converters converters = dao2.converters;
                // This line only touches the converters instance; the parse below is a static
                // call.
                converters.getClass();
                EntityType entityType = Converters.parseKindByName(string2);
                // When the parser yields null the row cannot become an ImageEntity. The call then
                // throws instead of skipping the row, so one bad row fails the whole list.
                if (entityType != null) {
                    // width is read as an int, and url is read without a null check.
                    arrayList.add(new ImageEntity(string, entityType, cursor.getInt(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4)));
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
