package app.data.dao;

import app.data.AggregatedRatingEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class AggregatedRatingDaoImpl implements AggregatedRatingDao {
    public final x1.x_2 __db;
    public final AggregatedRatingInsertAdapter __insertionAdapterOfAggregatedRatingEntity;

    public AggregatedRatingDaoImpl(x1.x_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAggregatedRatingEntity = new AggregatedRatingInsertAdapter(__db, 1);
    }

    @Override
    public Object insert(AggregatedRatingEntity aggregatedRatingEntity, zf.d_2<? super uf.x_2> continuation) {
        Callable<uf.x_2> insertCall = new Callable<uf.x_2>() {
            @Override
            public uf.x_2 call() throws Exception {
                AggregatedRatingDaoImpl.this.__db.c();
                try {
                    AggregatedRatingDaoImpl.this.__insertionAdapterOfAggregatedRatingEntity.e(aggregatedRatingEntity);
                    AggregatedRatingDaoImpl.this.__db.p();
                    return uf.x_2.a;
                } finally {
                    // In finally, so it runs even when the insert throws.
                    AggregatedRatingDaoImpl.this.__db.k();
                }
            }
        };
        return x1.f_2.c(this.__db, insertCall, continuation);
    }

    @Override
    public ug.z0_2 getAggregatedRatings(List releaseIds) {
        StringBuilder builder = a6.e0_2.a("\n        SELECT *\n        FROM aggregated_rating\n        WHERE aggregated_rating.release_id IN (");
        int size = releaseIds.size();
        z1.c_2.a(builder, size);
        x1.b0_2 query = x1.b0_2.g(size, builder.append(")").append("\n").append("        ").toString());
        int i = 1;
        // Each element is cast to String, so a non-String element throws ClassCastException here.
        // Ids bind from 1 in list order; three ids bind at 1, 2 and 3.
        for (String releaseId : (List<String>) releaseIds) {
            query.l(i, releaseId);
            i++;
        }
        // Only aggregated_rating is listed, the one table this query reads.
        return x1.f_2.a(this.__db, new String[]{"aggregated_rating"}, new RatingListLoader(this, query));
    }

    @Override
    public ug.z0_2 getAggregatedRating(String releaseId) {
        // One release id is bound at index 1.
        x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT *\n        FROM aggregated_rating\n        WHERE aggregated_rating.release_id = ?\n        ");
        query.l(1, releaseId);
        return x1.f_2.a(this.__db, new String[]{"aggregated_rating"}, new AggregatedRatingFetcher(this, query));
    }
}
