package app.data.dao;

import android.database.Cursor;

import x1.RoomSQLiteQuery;
import z1.DBUtil;

import java.util.concurrent.Callable;

public final class FloatValueQuery implements Callable<Float> {

    public FloatValueQuery(final PlaybackSpeedDaoImpl playbackSpeedDaoImpl, RoomSQLiteQuery statement) {
        this.owner = playbackSpeedDaoImpl;
        this.statement = statement;
    }

    public final PlaybackSpeedDaoImpl owner;

    public final RoomSQLiteQuery statement;

    /**
     * s() runs only in finalize, so call() may be repeated on the same bound query.
     */
    @Override
    public final void finalize() {
        statement.s();
    }

    @Override
    public Float call() throws Exception {
        final Cursor cursor = DBUtil.b(owner.database, statement, false);
        try {
            final Float result;
            // Only the first column of the first row is read. No row and a NULL value both give
            // null, so callers cannot tell the two apart. A stored 1.5 gives 1.5f.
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
