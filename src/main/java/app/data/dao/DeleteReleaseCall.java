/*
 * Inserts one UserReleaseRatingEntity through RatingDaoImpl's rating insert adapter, inside a
 * transaction on that DAO's __db, and returns Unit.
 */
package app.data.dao;

import app.data.UserReleaseRatingEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class DeleteReleaseCall implements Callable {
    public final RatingDaoImpl this$0;
    public final UserReleaseRatingEntity $updatedRating;

    public DeleteReleaseCall(RatingDaoImpl ratingDaoImpl, UserReleaseRatingEntity userReleaseRatingEntity) {
        this.this$0 = ratingDaoImpl;
        this.$updatedRating = userReleaseRatingEntity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.__db;
        roomDatabase.beginTransaction();
        try {
            this.this$0.releaseRatingInsertAdapter.insert(this.$updatedRating);
            // Skipped when the insert throws, so endTransaction then rolls back and the exception
            // reaches the caller.
            roomDatabase.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
