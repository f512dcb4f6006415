/*
 * Maps every row of a download DAO query to a DownloadItemCountRecord built from a string and an
 * int.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.DownloadItemCountRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringIntListQuery implements Callable<List<? extends DownloadItemCountRecord>> {
    public final DownloadDao database;
    public final RoomSQLiteQuery statement;

    public StringIntListQuery(DownloadDao downloadDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = downloadDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends DownloadItemCountRecord> call() throws Exception {
        ArrayList arrayList;
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // An empty result yields an empty list, and getCount only presizes it.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by position, not by name, so the query must select the string
                // value first and the integer second.
                arrayList.add(new DownloadItemCountRecord(query.getString(0), query.getInt(1)));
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
