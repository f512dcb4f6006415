/*
 * Turns the rows of a banner query into a list of BannerEntity objects, reading through the owning
 * BannerDaoImpl's database. The bound statement is kept for the life of this callable and released
 * only in finalize, so call can run the same query more than once.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.BannerEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class BannerListQuery implements Callable {
    public final BannerDaoImpl this$0;
    public final RoomSQLiteQuery val$_statement;

    public BannerListQuery(BannerDaoImpl bannerDaoImpl, RoomSQLiteQuery statement) {
        this.this$0 = bannerDaoImpl;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.this$0.database, this.val$_statement, false);
        try {
            // Column positions are looked up by name once, before the loop; a column missing from
            // the result throws instead of reading the wrong field.
            int bannerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "banner_id");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only subtitle and title are checked for NULL; the three id columns are read
                // directly. An empty result gives an empty list.
                arrayList.add(new BannerEntity(cursor.getString(bannerIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex)));
            }
            return arrayList;
        } finally {
            // Closed in finally so the cursor is freed even when mapping a row throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement goes back to Room here rather than after call, so its bound arguments stay
        // valid for every run of call.
        this.val$_statement.release();
    }
}
