/*
 * Runs the owning release DAO's query and collects the first column of every row as a string. It
 * returns an empty list when no rows match. The cursor is closed after each call, and the query is
 * released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQueryCallable implements Callable {
    public final ReleaseDao owner;
    public final RoomSQLiteQuery query;

    public StringListQueryCallable(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = releaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        Cursor cursorB = DBUtil.query(this.owner.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                // Only column 0 is read, so the query's first selected column decides what the
                // list holds.
                arrayList.add(cursorB.getString(0));
            }
            return arrayList;
        } finally {
            cursorB.close();
        }
    }

    @Override
    public void finalize() {
        this.query.release();
    }
}
