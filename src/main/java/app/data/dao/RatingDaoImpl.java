/*
 * Implements RatingDao on a Room database by wrapping each operation in a Callable or a
 * transaction block and passing it to Room's coroutine helpers. Single-callable writes go through
 * CoroutinesRoom.execute with the transaction flag set. The three replace and update methods run
 * the interface's default implementations inside withTransaction, so their steps commit or roll
 * back together. observeRating returns a Flow that re-runs its join query whenever the rating or
 * user_release_rating table changes. deleteRating runs a one-off select that coroutine
 * cancellation can abort.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.RatingEntity;
import app.data.UserReleaseRatingEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RatingDaoImpl implements RatingDao {
    // Database every callable and transaction here runs against; the same instance is given to
    // each adapter and statement, so they prepare their SQL on it.
    public final RoomDatabase __db;

    public final RatingInsertAdapter ratingInsertAdapter;

    public final ReleaseRatingInsertAdapter releaseRatingInsertAdapter;

    public final RatingDeleteQuery ratingDeleteQuery;

    public final ReleaseRatingDeleteQuery releaseRatingDeleteQuery;

    public final RatingUpdateQuery ratingUpdateQuery;

    // Builds each insert adapter and shared statement once per DAO, so every later call reuses
    // them instead of creating new ones.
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
            final Continuation ratingContinuation) {
        // The true flag asks Room to run the callable inside a transaction; the suspended result
        // is delivered through the continuation.
        return CoroutinesRoom.execute(__db, true, new DeleteByIdCallable(this, userId), ratingContinuation);
    }

    @Override
    public final Object fetchRatings(final int value, final String ratingId, final String note,
            final Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new UpdatePositionCallable(this, value, note, ratingId),
                continuation);
    }

    @Override
    public final Flow observeRating(final String entityType,
            final String entityId) {
        // The first bound argument is matched against user_release_rating.user_id and the second
        // against rating.entity_id, so only ratings linked to that user for that entity are
        // selected.
        final String _sql = "\n"
                + "        SELECT rating.*\n"
                + "        FROM user_release_rating\n"
                + "        INNER JOIN rating ON user_release_rating.rating_id = rating.rating_id\n"
                + "        WHERE user_release_rating.user_id = ?\n"
                + "            AND rating.entity_id = ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, entityType);
        _argIndex = 2;
        _statement.bindString(_argIndex, entityId);
        // The table names tell Room which invalidations make the Flow query again; false means the
        // read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {
                   "user_release_rating",
                   "rating"
               }, new RatingQueryCallable(this, _statement));
    }

    @Override
    public final Object replaceRating(final String releaseId, final RatingEntity rating,
            final String userId, final Continuation<? super Unit> continuation) {
        // withTransaction makes the default replaceRating's DAO calls atomic: if any step throws,
        // none of its changes are kept.
        return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> DefaultImpls.replaceRating(this, releaseId, rating, userId, __cont),
                continuation);
    }

    @Override
    public final Object replaceLocalRating(final String userId, final RatingEntity note,
            final Continuation<? super Unit> continuation) {
        // As with replaceRating, the default replaceLocalRating runs as one transaction.
        return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> DefaultImpls.replaceLocalRating(this, userId, note, __cont),
                continuation);
    }

    @Override
    public final Object updateRating(final String ratingId,
            final RatingEntity ratingEntity,
            final Continuation<? super Unit> continuation) {
        return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> DefaultImpls.updateRating(this, ratingId, ratingEntity, __cont),
                continuation);
    }

    @Override
    public final Object insertLocalRating(final RatingEntity rating,
            final Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new InsertEntityCallable2(this, rating), continuation);
    }

    @Override
    public final Object insertRating(final UserReleaseRatingEntity userReleaseRating,
            final Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new DeleteReleaseCall(this, userReleaseRating),
                continuation);
    }

    @Override
    public final Object deleteLocalRating(final String ratingId,
            final Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new RatingFetchCallable2(this, ratingId), continuation);
    }

    @Override
    public final Object deleteRating(final String ratingId,
            final Continuation continuation) {
        final String _sql = "SELECT * FROM rating WHERE rating.rating_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // binds the id and supplies the signal that cancels the query
        _statement.bindString(1, ratingId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction (false); cancelling the calling coroutine can abort the query
        // while it runs.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RatingByIdQuery(this, _statement), continuation);
    }
}
