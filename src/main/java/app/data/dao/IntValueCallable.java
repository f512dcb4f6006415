/*
 * Runs a single-value query for the track DAO and returns the first column of the first row as an
 * Integer. It returns 0 when no row comes back.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class IntValueCallable implements Callable {
    public final TrackDao owner;

    public final RoomSQLiteQuery query;

    public IntValueCallable(TrackDao trackDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = trackDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursorB = DBUtil.query(this.owner.database, this.query, false);
        try {
            return Integer.valueOf(cursorB.moveToFirst() ? cursorB.getInt(0) : 0);
        } finally {
            cursorB.close();
            // The query goes back to the pool right after this one run, not in a finalizer.
            this.query.release();
        }
    }
}
