/*
 * Runs a download DAO query and collects the first column of every row as a String, in cursor
 * order. An empty result gives an empty list.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery4 implements Callable<List<String>> {
    public final DownloadDao dao;
    public final RoomSQLiteQuery statement;

    public StringListQuery4(final DownloadDao dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // The list is sized from the row count, and only column 0 is read, so any extra
            // selected columns are ignored.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the first run, so each call needs a newly acquired
            // statement and callable.
            statement.release();
        }
    }
}
