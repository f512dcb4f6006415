/*
 * Reads image rows from an ImageDaoImpl query into ImageEntity objects, turning the stored entity
 * type name into an EntityType with Converters.parseKindByName. The bound statement is released
 * only in finalize, so call may run more than once.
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

public final class ReleaseEntityQuery implements Callable {
    public final ImageDaoImpl this$0;
    public final RoomSQLiteQuery val$_statement;

    public ReleaseEntityQuery(ImageDaoImpl syncCalls, RoomSQLiteQuery statement) {
        this.this$0 = syncCalls;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ImageDaoImpl syncCalls = this.this$0;
        Cursor cursor = DBUtil.query(syncCalls.database, this.val$_statement, false);
        try {
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(entityIdIndex);
                String string2 = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                // A NULL entity_type reaches the converter as null; whenever the converter returns
                // null the whole call fails with IllegalStateException, dropping rows already
                // mapped, while the cursor is still closed in finally.
                EntityType parseKindByName = Converters.parseKindByName(string2);
                if (parseKindByName == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.example.core.common.model.EntityType', but it was NULL.");
                }
                // width is read as an int and url without a NULL check; an empty result gives an
                // empty list.
                arrayList.add(new ImageEntity(string, parseKindByName, cursor.getInt(widthIndex), cursor.getString(urlIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
