package app.data.dao;

import app.data.AggregatedRatingEntity;

import java.util.List;

public interface AggregatedRatingDao {

    Object insert(AggregatedRatingEntity entity, zf.d_2<? super uf.x_2> continuation);

    ug.z0_2 getAggregatedRating(String releaseId);

    /**
     * The element type is unchecked here; the implementation casts each element to String.
     */
    ug.z0_2 getAggregatedRatings(List releaseIds);
}
