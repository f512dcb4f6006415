/*
 * Collects the first column of every row from a download DAO query into a list of strings, in
 * cursor order.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQuery3 implements Callable<List<? extends String>> {
    public final DownloadDao database;
    public final RoomSQLiteQuery statement;

    public StringListQuery3(DownloadDao downloadDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = downloadDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends String> call() throws Exception {
        ArrayList arrayList;
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // No rows gives an empty list.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only column 0 is read, and by position, so any extra selected columns are
                // ignored.
                arrayList.add(query.getString(0));
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
