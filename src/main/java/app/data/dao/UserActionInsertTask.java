package app.data.dao;

import app.data.UserActionEntity;
import uf.Unit;
import x1.RoomDatabase;

import java.util.concurrent.Callable;

public final class UserActionInsertTask implements Callable<Unit> {

    public UserActionInsertTask(final UserActionDaoImpl userActionDaoImpl, UserActionEntity userActionEntity) {
        this.dao = userActionDaoImpl;
        this.entity = userActionEntity;
    }

    public final UserActionEntity entity;

    public final UserActionDaoImpl dao;

    /**
     * p() is reached only if the insert through e() returns normally, and k() runs in the finally
     * either way. Replacing a conflicting row comes from the adapter's INSERT OR REPLACE.
     */
    @Override
    public Unit call() throws Exception {
        final RoomDatabase _db = dao.database;
        _db.c();
        try {
            dao.insertAdapter.e(this.entity);
            _db.p();
            return Unit.a;
        } finally {
            _db.k();
        }
    }
}
