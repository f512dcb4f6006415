/*
 * Runs a count-style query for the download DAO and returns column 0 of the first row as an
 * Integer. It returns 0 when the result has no rows.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TotalCountQueryCallable implements Callable {
    public final DownloadDao owner;

    public final RoomSQLiteQuery query;

    public TotalCountQueryCallable(DownloadDao downloadDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = downloadDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursorB = DBUtil.query(this.owner.database, this.query, false);
        try {
            return Integer.valueOf(cursorB.moveToFirst() ? cursorB.getInt(0) : 0);
        } finally {
            cursorB.close();
            // The query is released in the same finally that closes the cursor, so it is returned
            // to the pool after this single run.
            this.query.release();
        }
    }
}
