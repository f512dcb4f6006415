/*
 * Reads every row of a bound query into a list of TrackRecord pairs built from the first two
 * columns. The cursor is closed and the query released after one call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.data.TrackRecord;

public final class IdPairListCallable implements Callable {
    public final DownloadDao dao;
    public final RoomSQLiteQuery statement;

    public IdPairListCallable(DownloadDao downloadDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = downloadDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by position, not by name, so the query must select the two
                // strings in exactly this order.
                arrayList.add(new TrackRecord(query.getString(0), query.getString(1)));
            }
            return arrayList;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
