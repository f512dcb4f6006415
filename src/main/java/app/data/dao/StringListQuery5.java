/*
 * Collects the first column of every row of a prepared query as a list of strings, which is empty
 * when no rows match. It then closes the cursor and releases the query, so each instance serves
 * one call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQuery5 implements Callable<List<? extends String>> {
    public final RoomSQLiteQuery sql;
    public final DownloadDao dao;

    public StringListQuery5(DownloadDao dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public List<String> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.sql, false);
        try {
            List<String> values = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, whatever that column is named.
                values.add(cursor.getString(0));
            }
            return values;
        } finally {
            cursor.close();
            this.sql.release();
        }
    }
}
