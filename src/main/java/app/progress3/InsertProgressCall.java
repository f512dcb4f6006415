package app.progress3;

import java.util.concurrent.Callable;

import progress.entity.ProgressEntity;
import x1.x_2;

public final class InsertProgressCall implements Callable {
    public final ProgressDaoImpl dao;
    public final ProgressEntity progress;

    public InsertProgressCall(ProgressDaoImpl dao, ProgressEntity progress) {
        this.dao = dao;
        this.progress = progress;
    }

    @Override
    public final Object call() throws Exception {

        // The whole entity is bound by the insert adapter, so nothing is bound here. The finally
        // block runs on success or exception.
        ProgressDaoImpl dao = this.dao;
        x_2 database = dao.database;
        database.c();
        try {
            dao.insertAdapter.e(progress);
            database.p();
            return uf.x_2.a;
        } finally {
            database.k();
        }
    }
}
