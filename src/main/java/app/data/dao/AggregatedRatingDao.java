/*
 * Declares a suspending insert of one aggregated rating and two Flow lookups, one by a single
 * release id and one by a list of release ids.
 */
package app.data.dao;

import app.data.AggregatedRatingEntity;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AggregatedRatingDao {

    Object insert(AggregatedRatingEntity entity, Continuation<? super Unit> continuation);

    Flow getAggregatedRating(String releaseId);

    Flow getAggregatedRatings(List releaseIds);
}
