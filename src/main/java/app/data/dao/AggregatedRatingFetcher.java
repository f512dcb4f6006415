/*
 * Runs a prepared Room query on the owning DAO's database and maps the first row, if there is one,
 * to an AggregatedRatingEntity. With no rows it returns null. The cursor is closed on every call,
 * but the bound query is released only in finalize, so the same fetcher can be called more than
 * once.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.AggregatedRatingEntity;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AggregatedRatingFetcher implements Callable<AggregatedRatingEntity> {
    public final RoomSQLiteQuery roomParams;
    public final AggregatedRatingDaoImpl owner;

    public AggregatedRatingFetcher(final AggregatedRatingDaoImpl owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final AggregatedRatingEntity call() throws Exception {
        Cursor c7 = DBUtil.query(this.owner.__db, roomParams, false);
        try {
            // Because columns are found by name, their order in the SELECT does not matter, but a
            // result that lacks any of the three throws before any row is read.
            int index_son_1 = CursorUtil.getColumnIndexOrThrow(c7, "release_id");
            int index_son_2 = CursorUtil.getColumnIndexOrThrow(c7, "aggregated_rating_value");
            int index_son_3 = CursorUtil.getColumnIndexOrThrow(c7, "aggregated_rating_total");

            AggregatedRatingEntity ret = null;
            if (c7.moveToFirst()) {
                float value = 0;

                String id = c7.getString(index_son_1);
                value = c7.getFloat(index_son_2);
                Integer total;
                // The total is boxed so that a NULL column stays null and is not read as 0, while
                // the rating value is always read as a primitive float.
                if (c7.isNull(index_son_3)) {
                    total = null;
                } else {
                    total = c7.getInt(index_son_3);
                }
                ret = new AggregatedRatingEntity(id, value, total);
            }

            return ret;
        } finally {
            c7.close();
        }
    }

    @Override
    public final void finalize() {
        roomParams.release();
    }
}
