/*
 * Runs a prepared Room count query and returns its first column as an Integer. The query object is
 * kept so it can be run again, and it is handed back only when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountQueryCallable implements Callable {
    public final ReleaseDao dao;
    public final RoomSQLiteQuery statement;

    public CountQueryCallable(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // An empty result gives 0 rather than null, so callers get a number in every case.
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released here and not at the end of call, so the same callable can run it
     * again.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
