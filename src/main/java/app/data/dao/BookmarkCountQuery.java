/*
 * Runs a prepared single-value query against the bookmark DAO's database and returns the first
 * column of the first row as an Integer. The prepared statement is kept across calls and is handed
 * back to Room only when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class BookmarkCountQuery implements Callable<Integer> {
    public final BookmarkDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public BookmarkCountQuery(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // When there is no row the result is 0 rather than null, so call never returns
                // null.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The statement is released here rather than at the end of call, so call can run the same
        // bound statement again.
        statement.release();
    }
}
