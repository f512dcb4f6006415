package app.data.dao;

import app.data.RatingEntity;

import uf.Unit;
import java.util.concurrent.Callable;

public final class InsertEntityCallable2 implements Callable {
    public final RatingDaoImpl dao;
    public final RatingEntity entity;

    public InsertEntityCallable2(RatingDaoImpl dao, RatingEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        dao.db.c();
        try {
            // The insert runs between c and k, so a throw from e skips p.
            dao.ratingInsertAdapter.e(entity);
            dao.db.p();
            return Unit.a;
        } finally {
            dao.db.k();
        }
    }
}
