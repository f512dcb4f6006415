/*
 * Runs a Room query whose first column holds an integer flag and reports it as a Boolean. The
 * query is closed and released after this single call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ExistsCallable implements Callable {
    public final DownloadDao database;
    public final RoomSQLiteQuery statement;

    public ExistsCallable(DownloadDao downloadDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = downloadDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // No row gives FALSE; otherwise any non-zero value is true, e.g. 0 gives false and 3
            // gives true.
            return query.moveToFirst() ? Boolean.valueOf(query.getInt(0) != 0) : Boolean.FALSE;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
