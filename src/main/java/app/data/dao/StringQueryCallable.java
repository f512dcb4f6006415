/*
 * Runs a query and returns the first column of its first row as a string, or null when there is no
 * row or that value is NULL. The query is released after that one run, so each instance serves a
 * single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class StringQueryCallable implements Callable<String> {
    public final RoomSQLiteQuery query;
    public final ReleaseDao outer;

    public StringQueryCallable(ReleaseDao outer, RoomSQLiteQuery query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public final String call() throws Exception {
        String _result = null;
        Cursor _cursor = DBUtil.query(this.outer.database, this.query, false);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.release();
        }
    }
}
