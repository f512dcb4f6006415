/*
 * Runs a counting Room query and returns the first column of the first row as an Integer, or 0
 * when no row comes back. The bound query is released only in finalize, not after each call, so
 * the same query can be run again on every call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountAllCallable implements Callable {
    public final ReleaseDao database;
    public final RoomSQLiteQuery statement;

    public CountAllCallable(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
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
