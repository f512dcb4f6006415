/*
 * Returns the integer in the first column of the query's first row, or 0 for an empty result. The
 * cursor is closed on every call. The bound query stays alive until finalize releases it, so
 * repeated calls reuse the same statement.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountCallable implements Callable {
    public final ReleaseDao database;
    public final RoomSQLiteQuery statement;

    public CountCallable(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
