/*
 * Turns every row of an aggregated-rating query into a list of AggregatedRatingEntity. The cursor
 * is closed after each call while the query stays bound, so the loader can be called again. Only
 * finalize releases the query.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.AggregatedRatingEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RatingListLoader implements Callable {
    public final AggregatedRatingDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public RatingListLoader(AggregatedRatingDaoImpl aggregatedRatingDaoImpl, RoomSQLiteQuery query) {
        this.dao = aggregatedRatingDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            int release_id = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int aggregated_rating_value = CursorUtil.getColumnIndexOrThrow(cursor, "aggregated_rating_value");
            int aggregated_rating_total = CursorUtil.getColumnIndexOrThrow(cursor, "aggregated_rating_total");
            // The list is sized to the row count up front, and zero rows returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The rating value is read with getFloat and no NULL check, while the total maps
                // NULL to a null Integer. A row with value 4.5 and a NULL total yields an entity
                // holding 4.5 and null.
                arrayList.add(new AggregatedRatingEntity(cursor.getString(release_id), cursor.getFloat(aggregated_rating_value), cursor.isNull(aggregated_rating_total) ? null : Integer.valueOf(cursor.getInt(aggregated_rating_total))));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
