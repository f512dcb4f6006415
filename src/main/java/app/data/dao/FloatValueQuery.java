/*
 * Reads one nullable float from the first column of the first row of a query on
 * PlaybackSpeedDaoImpl's database. The bound query is kept between calls and is released only when
 * this object is finalized, so the same Callable can run again.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FloatValueQuery implements Callable<Float> {

    public FloatValueQuery(final PlaybackSpeedDaoImpl playbackSpeedDaoImpl, RoomSQLiteQuery statement) {
        this.owner = playbackSpeedDaoImpl;
        this.statement = statement;
    }

    public final PlaybackSpeedDaoImpl owner;

    public final RoomSQLiteQuery statement;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public Float call() throws Exception {
        final Cursor cursor = DBUtil.query(owner.database, statement, false);
        try {
            final Float result;
            // No row and a SQL NULL both give null, so callers cannot tell the two apart.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    result = null;
                } else {
                    result = cursor.getFloat(0);
                }
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
