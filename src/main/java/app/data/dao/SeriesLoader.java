/*
 * Returns the first row of a series query as a SeriesEntity, or null when the query yields
 * nothing. The cursor is closed on each call but the query is held until finalize, so the loader
 * can run again with the same bound arguments.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.SeriesEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SeriesLoader implements Callable {
    public final SeriesDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public SeriesLoader(SeriesDaoImpl seriesDaoImpl, RoomSQLiteQuery query) {
        this.dao = seriesDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Columns are found by name, and a missing column throws before any row is read.
            int series_id = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            SeriesEntity series = null;
            if (cursor.moveToFirst()) {
                // Only description is NULL-checked, while series_id and name are read directly.
                // Rows after the first are ignored.
                series = new SeriesEntity(cursor.getString(series_id), cursor.getString(name), cursor.isNull(description) ? null : cursor.getString(description));
            }
            return series;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
