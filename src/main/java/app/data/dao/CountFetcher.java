/*
 * Runs a prepared query on the release DAO's database and returns the integer in the first column
 * of the first row, or 0 when the result has no rows. The cursor is closed in every case, and the
 * query is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountFetcher implements Callable<Integer> {
    public final RoomSQLiteQuery roomParams;
    public final ReleaseDao owner;

    public CountFetcher(final ReleaseDao owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final Integer call() throws Exception {
        Cursor c9 = DBUtil.query(this.owner.database, roomParams, false);
        try {
            if (c9.moveToFirst()) {
                final int temp = c9.getInt(0);
                return temp;
            } else {
                return 0;
            }
        } finally {
            c9.close();
        }
    }

    @Override
    public final void finalize() {
        roomParams.release();
    }
}
