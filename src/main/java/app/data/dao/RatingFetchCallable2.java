/*
 * Deletes one user_release_rating entry by id, using RatingDaoImpl's shared delete statement and
 * the database it holds in __db. The statement is borrowed for each call and given back in every
 * case.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Runs the shared user_release_rating delete statement of RatingDaoImpl with the rating id bound
 * to parameter 1, inside a transaction, and returns Unit.
 */
public final class RatingFetchCallable2 implements Callable<Unit> {
    public final RatingDaoImpl owner;
    public final String ratingId;

    public RatingFetchCallable2(RatingDaoImpl ratingDaoImpl, String ratingId) {
        this.owner = ratingDaoImpl;
        this.ratingId = ratingId;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement deleteStatement = this.owner.releaseRatingDeleteQuery;
        RoomDatabase roomDatabase = this.owner.__db;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, this.ratingId);
        try {
            // The delete becomes permanent only if setTransactionSuccessful runs before
            // endTransaction. If executeUpdateDelete throws, that step is skipped, nothing is
            // committed, and the exception propagates after the statement is released.
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
