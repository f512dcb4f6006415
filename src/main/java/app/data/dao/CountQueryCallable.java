package app.data.dao;

import android.database.Cursor;

import x1.RoomSQLiteQuery;
import z1.DBUtil;

import java.util.concurrent.Callable;

public final class CountQueryCallable implements Callable {
    public final ReleaseDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CountQueryCallable(ReleaseDaoImpl releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = releaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.b(this.dao.database, this.statement, false);
        try {
            // With no row the count is 0 rather than an error.
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.s();
    }
}
