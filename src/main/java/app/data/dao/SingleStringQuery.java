/*
 * Runs a query once on the release group DAO's database and returns the first column of the first
 * row as a String.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class SingleStringQuery implements Callable<String> {
    public final ReleaseGroupDaoImpl database;
    public final RoomSQLiteQuery statement;

    public SingleStringQuery(ReleaseGroupDaoImpl releaseDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = releaseDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final String call() throws Exception {
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // No rows and a NULL first value both return null, so callers cannot tell the two
            // apart.
            return (query.moveToFirst() && !query.isNull(0)) ? query.getString(0) : null;
        } finally {
            query.close();
            // Releasing right after the cursor closes makes this callable single-use.
            this.statement.release();
        }
    }
}
