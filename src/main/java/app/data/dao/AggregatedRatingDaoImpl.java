/*
 * Implements the aggregated-rating DAO over a Room database. The insert hands a transactional
 * callable to CoroutinesRoom.execute. Each lookup builds a pooled RoomSQLiteQuery, binds the
 * release ids and wraps the query in a loader that CoroutinesRoom.createFlow reruns whenever the
 * aggregated_rating table changes. The database and the insertion adapter are created once in the
 * constructor and shared by every call.
 */
package app.data.dao;

import app.data.AggregatedRatingEntity;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class AggregatedRatingDaoImpl implements AggregatedRatingDao {
    public final RoomDatabase __db;
    public final AggregatedRatingInsertAdapter __insertionAdapterOfAggregatedRatingEntity;

    public AggregatedRatingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAggregatedRatingEntity = new AggregatedRatingInsertAdapter(__db, 1);
    }

    @Override
    public Object insert(AggregatedRatingEntity aggregatedRatingEntity, Continuation<? super Unit> continuation) {
        Callable<Unit> insertCall = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The steps run in the order begin, insert, mark successful, end, so the row is
                // committed only if the adapter insert returns without throwing; endTransaction in
                // finally rolls it back otherwise.
                AggregatedRatingDaoImpl.this.__db.beginTransaction();
                try {
                    AggregatedRatingDaoImpl.this.__insertionAdapterOfAggregatedRatingEntity.insert(aggregatedRatingEntity);
                    AggregatedRatingDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AggregatedRatingDaoImpl.this.__db.endTransaction();
                }
            }
        };
        // Suspends the caller until the callable has run, and the true argument marks the call as
        // transactional for Room.
        return CoroutinesRoom.execute(this.__db, true, insertCall, continuation);
    }

    @Override
    public Flow getAggregatedRatings(List releaseIds) {
        StringBuilder builder = new StringBuilder("\n        SELECT *\n        FROM aggregated_rating\n        WHERE aggregated_rating.release_id IN (");
        int size = releaseIds.size();
        // Appends one ? per id, so three ids give IN (?,?,?); an empty list appends no placeholder
        // and binds nothing.
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").append("\n").append("        ").toString(), size);
        // SQL arguments are 1-based, so the first id binds to index 1 and the nth id to n,
        // matching the placeholders in order.
        int i = 1;
        for (String releaseId : (List<String>) releaseIds) {
            query.bindString(i, releaseId);
            i++;
        }
        // Each emission comes from running RatingListLoader with this query, and the flow runs it
        // again on every change to aggregated_rating.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"aggregated_rating"}, new RatingListLoader(this, query));
    }

    @Override
    public Flow getAggregatedRating(String releaseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM aggregated_rating\n        WHERE aggregated_rating.release_id = ?\n        ", 1);
        query.bindString(1, releaseId);
        // Only aggregated_rating is observed, so changes to other tables do not re-emit.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"aggregated_rating"}, new AggregatedRatingFetcher(this, query));
    }
}
