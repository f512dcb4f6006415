/*
 * Queries the image DAO's database and builds one ImageEntity per row, turning the entity_type
 * text into an EntityType through Converters. Column indices are fetched by name once. Any row
 * whose type fails to convert ends the read with an exception.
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

public final class ImageListQuery3 implements Callable<List<? extends ImageEntity>> {
    public final ImageDaoImpl database;
    public final RoomSQLiteQuery statement;

    public ImageListQuery3(ImageDaoImpl imageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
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
                // Calling getClass only throws NullPointerException when the DAO's converters
                // field is null. parseKindByName itself is static.
                imageDaoImpl.converters.getClass();
                EntityType parseKindByName = Converters.parseKindByName(string2);
                // When conversion yields null, IllegalStateException is thrown and the partly
                // filled list is dropped. The cursor is still closed by the finally block.
                if (parseKindByName != null) {
                    // entity_id and url are read with no NULL check, and width is read with
                    // getInt.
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
