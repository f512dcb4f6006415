/*
 * Reads image rows from the image DAO's database and maps each to an ImageEntity, converting the
 * stored entity_type text to an EntityType along the way. Columns are resolved by name before the
 * loop. A single unconvertible type aborts the whole read.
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

public final class ImageEntityListQuery implements Callable<List<? extends ImageEntity>> {
    public final ImageDaoImpl database;
    public final RoomSQLiteQuery statement;

    public ImageEntityListQuery(ImageDaoImpl imageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = imageDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends ImageEntity> call() throws Exception {
        ArrayList arrayList;
        ImageDaoImpl imageDaoImpl = this.database;
        Cursor query = DBUtil.query(imageDaoImpl.database, this.statement, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "entity_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "entity_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "width");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "url");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // getClass here only forces a NullPointerException if converters is null. The
                // parsing itself goes through the static Converters.parseKindByName.
                imageDaoImpl.converters.getClass();
                EntityType parseKindByName = Converters.parseKindByName(string2);
                // A null EntityType throws IllegalStateException and discards the rows already
                // collected, while the finally still closes the cursor.
                if (parseKindByName != null) {
                    // width is read as an int, and url is read without a NULL check.
                    arrayList.add(new ImageEntity(string, parseKindByName, query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
