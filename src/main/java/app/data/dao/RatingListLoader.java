package app.data.dao;

import android.database.Cursor;

import app.data.AggregatedRatingEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every result row to an AggregatedRatingEntity. An empty result gives an empty list, never
 * null.
 */
public final class RatingListLoader implements Callable {
    public final AggregatedRatingDaoImpl dao;

    public final x1.b0_2 statement;

    public RatingListLoader(AggregatedRatingDaoImpl aggregatedRatingDaoImpl, x1.b0_2 query) {
        this.dao = aggregatedRatingDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = z1.b_2.b(this.dao.db, this.statement, false);
        try {
            int release_id = z1.a_2.b(cursor, "release_id");
            int aggregated_rating_value = z1.a_2.b(cursor, "aggregated_rating_value");
            int aggregated_rating_total = z1.a_2.b(cursor, "aggregated_rating_total");
            // getCount() sizes the list up front, one slot per row.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // aggregated_rating_total becomes a boxed Integer or null. The rating value is
                // read as a float with no null branch.
                arrayList.add(new AggregatedRatingEntity(cursor.getString(release_id), cursor.getFloat(aggregated_rating_value), cursor.isNull(aggregated_rating_total) ? null : Integer.valueOf(cursor.getInt(aggregated_rating_total))));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * s() runs on finalize, not after each call, so the statement can be re-run.
     */
    @Override
    public final void finalize() {
        this.statement.s();
    }
}
