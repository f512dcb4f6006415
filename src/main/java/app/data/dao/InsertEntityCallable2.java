/*
 * Inserts one RatingEntity through the rating DAO's insert adapter in its own transaction and
 * returns Unit. If the insert throws, the transaction ends without being marked successful and
 * nothing is kept.
 */
package app.data.dao;

import app.data.RatingEntity;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertEntityCallable2 implements Callable {
    public final RatingDaoImpl dao;
    public final RatingEntity entity;

    public InsertEntityCallable2(RatingDaoImpl dao, RatingEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.ratingInsertAdapter.insert(entity);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
