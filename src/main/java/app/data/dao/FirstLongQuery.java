/*
 * Runs a query and returns the first column of its first row as a Long, then releases the cursor
 * and the query.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FirstLongQuery implements Callable<Long> {
    public final RoomSQLiteQuery sql;
    public final UserBaseChangeIdDaoImpl dao;

    public FirstLongQuery(UserBaseChangeIdDaoImpl dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Long call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.sql, false);
        try {
            Long value = null;
            // An empty result and a NULL value both give null, so a caller cannot tell them apart;
            // a stored 0 gives 0, not null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Long.valueOf(cursor.getLong(0));
            }
            return value;
        } finally {
            cursor.close();
            this.sql.release();
        }
    }
}
