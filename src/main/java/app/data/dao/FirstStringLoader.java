/*
 * Runs a prepared query once against the media-progress DAO's database and returns the first
 * column of its first row as a String. The cursor and the query are both released when the call
 * finishes.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FirstStringLoader implements Callable {
    public final MediaProgressDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public FirstStringLoader(MediaProgressDaoImpl mediaProgressDaoImpl, RoomSQLiteQuery query) {
        this.dao = mediaProgressDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            // First column of the first row, or null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            // The query is released after the cursor is closed, even if reading the row threw.
            query.release();
        }
    }
}
