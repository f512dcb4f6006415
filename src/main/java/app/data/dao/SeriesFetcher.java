/*
 * Runs a prepared series query and maps the first row, if any, to a SeriesEntity of id, name and
 * description, returning null when there are no rows. Only description is checked for NULL. The
 * cursor is closed on every call, and the query is released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.SeriesEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SeriesFetcher implements Callable<SeriesEntity> {
    public final RoomSQLiteQuery roomParams;
    public final SeriesDaoImpl owner;

    public SeriesFetcher(final SeriesDaoImpl owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final SeriesEntity call() throws Exception {
        Cursor c2 = DBUtil.query(this.owner.__db, roomParams, false);
        try {
            int index_son_1 = CursorUtil.getColumnIndexOrThrow(c2, "series_id");
            int index_son_2 = CursorUtil.getColumnIndexOrThrow(c2, "name");
            int index_son_3 = CursorUtil.getColumnIndexOrThrow(c2, "description");

            SeriesEntity ret = null;
            // Only the first row is read, and any further rows are ignored.
            if (c2.moveToFirst()) {
                String seriesId;
                seriesId = c2.getString(index_son_1);
                String title;
                // The name column supplies the entity's title argument.
                title = c2.getString(index_son_2);
                String description;
                if (c2.isNull(index_son_3)) {
                    description = null;
                } else {
                    description = c2.getString(index_son_3);
                }
                ret = new SeriesEntity(seriesId, title, description);
            }
            return ret;
        } finally {
            c2.close();
        }
    }

    @Override
    public final void finalize() {
        roomParams.release();
    }
}
