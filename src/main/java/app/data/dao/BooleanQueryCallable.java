/*
 * Runs a one-value query on the download DAO's database and reports whether the first column of
 * the first row is non-zero. It returns false when no row comes back, for example when the count
 * is 0 or the query matches nothing.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class BooleanQueryCallable implements Callable<Boolean> {
    public final DownloadDao dao;
    public final RoomSQLiteQuery statement;

    public BooleanQueryCallable(final DownloadDao dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released in the finally block, so this callable can be run only
            // once. Each run needs a newly acquired statement.
            statement.release();
        }
    }
}
