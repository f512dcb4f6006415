/*
 * Reads rows holding a count and a title by position and returns them as DownloadItemCountRecord
 * objects, releasing the query when done.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.DownloadItemCountRecord;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
public final class ItemPairListQuery implements Callable {
    public final DownloadDao dao;
    public final RoomSQLiteQuery query;

    public ItemPairListQuery(DownloadDao downloaddao, RoomSQLiteQuery roomsqlitequery) {
        dao = downloaddao;
        query = roomsqlitequery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        ArrayList result;
        try {
            result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by index, so the query must select the count first and the
                // title second. The record takes them in the reverse order.
                int itemCount = cursor.getInt(0);
                String itemTitle = cursor.getString(1);
                result.add(new DownloadItemCountRecord(itemTitle, itemCount));
            }
            return result;
        } finally {
            cursor.close();
            // Releasing here returns the query to Room's pool, so each instance can be called only
            // once.
            query.release();
        }
    }
}
