/*
 * Runs a one-column query on the release DAO's database once and reports whether the first row's
 * integer is non-zero.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ExistsQuery3 implements Callable<Boolean> {
    public final ReleaseDao database;
    public final RoomSQLiteQuery statement;

    public ExistsQuery3(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Boolean call() throws Exception {
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // No rows gives false. A first value of 3 gives true and 0 gives false, and only the
            // first row is read.
            return query.moveToFirst() ? Boolean.valueOf(query.getInt(0) != 0) : Boolean.FALSE;
        } finally {
            query.close();
            // Releasing here makes the callable single-use, because the bound statement cannot
            // serve a second call.
            this.statement.release();
        }
    }
}
