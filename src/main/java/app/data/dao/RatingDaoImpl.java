package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.data.RatingEntity;
import app.data.UserReleaseRatingEntity;
import flow.LambdaFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import rating.EditRatingContinuation;

/**
 * Holds one insert adapter or shared statement per write query, each built once in the constructor
 * against the same database as the read queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RatingDaoImpl implements RatingDao {
    public final RoomDatabase __db;

    public final RatingInsertAdapter ratingInsertAdapter;

    public final ReleaseRatingInsertAdapter releaseRatingInsertAdapter;

    public final RatingDeleteQuery ratingDeleteQuery;

    public final ReleaseRatingDeleteQuery releaseRatingDeleteQuery;

    public final RatingUpdateQuery ratingUpdateQuery;

    public RatingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.ratingInsertAdapter = new RatingInsertAdapter(__db, 1);
        this.releaseRatingInsertAdapter = new ReleaseRatingInsertAdapter(__db, 1);
        this.ratingDeleteQuery = new RatingDeleteQuery(__db);
        this.releaseRatingDeleteQuery = new ReleaseRatingDeleteQuery(__db);
        this.ratingUpdateQuery = new RatingUpdateQuery(__db);
    }

    @Override
    public final Object clearLocalRating(final String userId,
            final ClearLocalRatingContinuation ratingContinuation) {
        return CoroutinesRoom.c(__db, new DeleteByIdCallable(this, userId), ratingContinuation);
    }

    @Override
    public final Object fetchRatings(final int value, final String ratingId, final String note,
            final EditRatingContinuation continuation) {
        // Arguments go in as value, note, ratingId rather than in this method's parameter order;
        // the update statement's placeholders use that same order.
        return CoroutinesRoom.c(__db, new UpdatePositionCallable(this, value, note, ratingId),
                continuation);
    }

    @Override
    public final LambdaFlow observeRating(final String entityType,
            final String entityId) {
        final String _sql = "\n"
                + "        SELECT rating.*\n"
                + "        FROM user_release_rating\n"
                + "        INNER JOIN rating ON user_release_rating.rating_id = rating.rating_id\n"
                + "        WHERE user_release_rating.user_id = ?\n"
                + "            AND rating.entity_id = ?\n"
                + "        ";
        // The query has two placeholders. Index 1 takes the first argument and is compared with
        // user_release_rating.user_id. Index 2 takes the second argument and is compared with
        // rating.entity_id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(2, _sql);
        int _argIndex = 1;
        _statement.bindString(_argIndex, entityType);
        _argIndex = 2;
        _statement.bindString(_argIndex, entityId);
        // The array names exactly the two tables the join reads.
        return CoroutinesRoom.a(__db, new String[] {
                   "user_release_rating",
                   "rating"
               }, new DeleteByIdCallable3(this, _statement));
    }

    @Override
    public final Object replaceRating(final String releaseId, final RatingEntity rating,
            final String userId, final Continuation<? super Unit> continuation) {
        // The replace, persist and update operations run the interface's default bodies, passing
        // this DAO in so those bodies can reach its other methods.
        return DefaultImpls.replaceLocalUserReleaseRating$suspendImpl(this, releaseId, rating, userId,
                continuation);
    }

    @Override
    public final Object replaceLocalRating(final String userId, final RatingEntity note,
            final Continuation<? super Unit> continuation) {
        return DefaultImpls.persistLocalUserReleaseRating$suspendImpl(this, userId, note,
                continuation);
    }

    @Override
    public final Object updateRating(final String ratingId,
            final RatingEntity ratingEntity,
            final Continuation<? super Unit> continuation) {
        return DefaultImpls.replaceUserReleaseRating$suspendImpl(this, ratingId, ratingEntity,
                continuation);
    }

    @Override
    public final Object insertLocalRating(final RatingEntity rating,
            final ContinuationImpl continuation) {
        return CoroutinesRoom.c(__db, new RatingFetchCallable(this, rating), continuation);
    }

    @Override
    public final Object insertRating(final UserReleaseRatingEntity userReleaseRating,
            final ContinuationImpl continuation) {
        return CoroutinesRoom.c(__db, new RatingInsertCallable(this, userReleaseRating),
                continuation);
    }

    @Override
    public final Object deleteLocalRating(final String ratingId,
            final ContinuationImpl continuation) {
        return CoroutinesRoom.c(__db, new RatingFetchCallable2(this, ratingId), continuation);
    }

    @Override
    public final Object deleteRating(final String ratingId,
            final ContinuationImpl continuation) {
        // Selects from rating alone by rating_id; user_release_rating is not read by this query.
        final String _sql = "SELECT * FROM rating WHERE rating.rating_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, _sql);
        // binds the id and supplies the signal that cancels the query
        final CancellationSignal _cancellationSignal =
                QueryBinding.bindStringAndCreateSignal(_statement, 1, ratingId);
        return CoroutinesRoom.b(__db, _cancellationSignal, new RatingFetchCallable3(this, _statement), continuation);
    }
}
